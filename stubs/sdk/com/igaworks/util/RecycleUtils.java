// Stand-in for the IGAWorks common library's RecycleUtils: drops the drawables of a view tree that is
// going away.
package com.igaworks.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class RecycleUtils {
    public static void recursiveRecycle(View root) {
        if (root == null) {
            return;
        }
        root.setBackground(null);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                recursiveRecycle(group.getChildAt(i));
            }
        }
        if (root instanceof ImageView) {
            ((ImageView) root).setImageDrawable(null);
        }
    }
}
