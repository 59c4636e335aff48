// Stand-in for the progress-bar library that material-dialogs names (not served here): a plain grey drawable.
package me.zhanghai.android.materialprogressbar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

public class IndeterminateCircularProgressDrawable extends ColorDrawable {

    public IndeterminateCircularProgressDrawable(Context context) {
        super(0xFF808080);
    }
}
