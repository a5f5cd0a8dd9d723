// Stand-in for the app-wall library's cross-promotion ad list (an ad service, not rebuilt here):
// a grey panel that shows where the wall goes; it loads nothing.
package com.mobmatrix.mobmatrixappwall.AppWall;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MobMatrixAppWall {

    /** Sets the wall up for a context and a key; the stand-in keeps nothing. */
    public void MobMatrixAppWall(Context context, String key) {
    }

    public LinearLayout layout_recycle(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        TextView wall = new TextView(context);
        wall.setText("App wall");
        wall.setGravity(Gravity.CENTER);
        wall.setBackgroundColor(Color.LTGRAY);
        layout.addView(wall, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return layout;
    }
}
