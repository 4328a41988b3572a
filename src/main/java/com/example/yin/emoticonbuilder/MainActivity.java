/*
 * Lets the user type a caption that is mirrored live in a preview label, then on a button tap
 * either renders it to a PNG through SaveImage or sends that PNG to WeChat as an emoji message.
 * inputText is the shared state: the text watcher keeps it current, and both click paths pass it
 * to SaveImage.save. Sending saves first and then reads SaveImage.path, so it relies on that save
 * having just set the path. The WeChat API object is created and registered in onCreate, before
 * any click can reach it.
 */
package com.example.yin.emoticonbuilder;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXEmojiObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

public class MainActivity extends Activity implements View.OnClickListener {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    private EditText input;
    private TextView textView;
    public String inputText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because Android only accepts window features before
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉标题
        setContentView(R.layout.activity_main);
        Button save = (Button) findViewById(R.id.save);
        Button send = (Button) findViewById(R.id.send);
        input = (EditText) findViewById(R.id.input);
        textView = (TextView) findViewById(R.id.image_text);
        // Seeds inputText from the field's starting text so that a tap before any edit still has a
        // value.
        inputText = input.getText().toString();
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        Log.d("yzh", "registerApp " + api.registerApp(APP_ID));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Refreshes the shared inputText on every edit, and an empty field shows a prompt
                // instead of a blank preview.
                inputText = input.getText().toString();
                if (inputText.isEmpty())
                    textView.setText("不说点什么吗");
                else
                    textView.setText(input.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        save.setOnClickListener(this);
        send.setOnClickListener(this);
    }
    private void sendToWX() {
        // An empty or failed save stops the send here, because both the emoji and its thumbnail
        // are read from the file at SaveImage.path.
        if (!SaveImage.save(inputText)) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        WXEmojiObject emoji = new WXEmojiObject(SaveImage.path);
        final WXMediaMessage msg = new WXMediaMessage(emoji);
        msg.title = "Emoji Title";
        msg.description = "Emoji Description";
        // Uses the whole saved file as thumbnail bytes, taking the length from the file on disk.
        msg.thumbData = Util.readFromFile(SaveImage.path, 0, (int) new File(SaveImage.path).length());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        api.sendReq(req);
    }

    @Override
    public void onClick(View v) {   // save or send 点击事件
        // Both buttons write to external storage, so this check comes before the dispatch on the
        // view id.
        boolean haveSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断SD状态
        if (!haveSDCard) { //判断SD状态
            Toast.makeText(this, "未检测到SD卡", Toast.LENGTH_SHORT).show();
        }
        else {
            switch (v.getId()) {
                case R.id.save:
                    Toast.makeText(this, SaveImage.save(inputText) ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.send:
                    sendToWX();
                    break;
            }
        }
    }
}
