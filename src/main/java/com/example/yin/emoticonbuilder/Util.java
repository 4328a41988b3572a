/*
 * Reads a byte range from a file by path, returning null when opening, seeking or reading fails.
 */
package com.example.yin.emoticonbuilder;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * File helpers for sharing a saved emoticon.
 */
public class Util {

    public static byte[] readFromFile(String fileName, int offset, int len) {   //read len bytes from offset
        byte[] data = new byte[len];
        try {
            RandomAccessFile file = new RandomAccessFile(fileName, "r");
            try {
                file.seek(offset);
                // readFully throws EOFException, an IOException, when fewer than len bytes remain,
                // so a short file gives null rather than a partly filled array.
                file.readFully(data);
            } finally {
                file.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }

}
