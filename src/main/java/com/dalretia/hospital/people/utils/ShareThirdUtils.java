/*
 * Shares a text through the system chooser, with the title as subject and a body made of title,
 * text and link, each on its own line, skipping an empty title or text.
 */
package com.dalretia.hospital.people.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 分享：标题、描述和链接交给系统分享面板
 */
public class ShareThirdUtils {

    public static void share(Activity activity, String label, String imageUrl, String webUrl, String title, String text) {
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            content.append(title).append("\n");
        }
        if (!TextUtils.isEmpty(text)) {
            content.append(text).append("\n");
        }
        // The link always ends the body; e.g. title "A", empty text and link "u" give the body
        // "A\nu".
        content.append(webUrl);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content.toString());
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
