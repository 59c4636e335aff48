// Stand-in for the progress-bar library that material-dialogs names (not served here): a plain grey drawable.
package me.zhanghai.android.materialprogressbar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

public class IndeterminateHorizontalProgressDrawable extends ColorDrawable {

    public IndeterminateHorizontalProgressDrawable(Context context) {
        super(0xFF808080);
    }
}
