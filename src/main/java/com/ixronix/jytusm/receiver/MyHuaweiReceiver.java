/*
 * Handles a Huawei push message by first unescaping backslash sequences in its data string, then
 * parsing the data as JSON and starting CustomLeanCloudService with the JSON text and its
 * "_channel" value. These are the same extras that CustomLeanCloudReceiver sends. Any exception,
 * including a malformed escape or data that is not JSON, is printed by the catch, and no service
 * is started.
 */
package com.ixronix.jytusm.receiver;

import android.content.Intent;

import cn.leancloud.LCHMSMessageService;

import com.huawei.hms.push.RemoteMessage;
import com.ixronix.jytusm.service.CustomLeanCloudService;

import org.json.JSONObject;

public class MyHuaweiReceiver extends LCHMSMessageService {
    /**
     * 后台接收消息
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        try {
            // 转换 unicode
            String title = message.getData();
            int len = title.length();
            // The buffer is sized to the input length, which is enough because each escape makes
            // the output shorter than its source text.
            StringBuffer retBuf = new StringBuffer(len);
            int i = 0;
            while (i < len) {
                int loc = i + 1;
                char aChar = title.charAt(i);
                if (aChar == '\\') { // Read the xxxx
                    // A backslash as the last char makes charAt throw
                    // StringIndexOutOfBoundsException, which ends up in the outer catch.
                    aChar = title.charAt(loc++);
                    if (aChar == 'u') {
                        int value = 0;
                        for (int j = 0; j < 4; j++) {
                            aChar = title.charAt(loc++);
                            switch (aChar) {
                                case '0':
                                case '1':
                                case '2':
                                case '3':
                                case '4':
                                case '5':
                                case '6':
                                case '7':
                                case '8':
                                case '9':
                                    value = (value << 4) + aChar - '0';
                                    break;
                                case 'a':
                                case 'b':
                                case 'c':
                                case 'd':
                                case 'e':
                                case 'f':
                                    value = (value << 4) + 10 + aChar - 'a';
                                    break;
                                case 'A':
                                case 'B':
                                case 'C':
                                case 'D':
                                case 'E':
                                case 'F':
                                    value = (value << 4) + 10 + aChar
                                            - 'A';
                                    break;
                                default:
                                    // Any non-hex char among the four digits aborts the whole
                                    // message through the outer catch.
                                    throw new IllegalArgumentException(
                                            "Malformed   \\uxxxx   encoding.");
                            }
                        }
                        i = loc;
                        retBuf.append((char) value);
                    } else {
                        // Only t, r, n and f map to control chars; any other escaped char is
                        // appended as is, so "\\" gives one backslash and "\"" gives a quote.
                        if (aChar == 't') {
                            aChar = '\t';
                        } else if (aChar == 'r') {
                            aChar = '\r';
                        } else if (aChar == 'n') {
                            aChar = '\n';
                        } else if (aChar == 'f') {
                            aChar = '\f';
                        }
                        retBuf.append(aChar);
                        i = loc;
                    }
                } else {
                    retBuf.append(aChar);
                    i = loc;
                }
            }
            title = retBuf.toString();
            JSONObject jsonObject = new JSONObject(message.getData());
            // optString returns an empty string when "_channel" is absent.
            String channel = jsonObject.optString("_channel");
            Intent msgIntent = new Intent(this.getApplicationContext(),CustomLeanCloudService.class);
            // toString serializes the parsed object again, so the service receives the JSON as
            // org.json writes it.
            msgIntent.putExtra("message", jsonObject.toString());
            msgIntent.putExtra("channel", channel);
            startService(msgIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
