/*
 * Makes the view follow the finger while keeping the grabbed point under it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a finger drag the view it is set on.
 */
public class StickerTouchListener implements View.OnTouchListener {
    private float offsetX;
    private float offsetY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because coordinates relative to the view shift
                // as the view itself moves. The offset stored here keeps the grab point fixed
                // under the finger.
                offsetX = view.getX() - event.getRawX();
                offsetY = view.getY() - event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setX(event.getRawX() + offsetX);
                view.setY(event.getRawY() + offsetY);
                return true;
        }
        // Up and any other action are left unconsumed.
        return false;
    }
}
