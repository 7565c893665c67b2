// Replacement for the AnyLayer library (not served here): where the content sits in the layer.
package per.goweii.anylayer;

import android.view.Gravity;

public class Alignment {

    public enum Direction {
        VERTICAL
    }

    public enum Horizontal {
        CENTER(Gravity.CENTER_HORIZONTAL);

        final int gravity;

        Horizontal(int gravity) {
            this.gravity = gravity;
        }
    }

    public enum Vertical {
        CENTER(Gravity.CENTER_VERTICAL), ALIGN_BOTTOM(Gravity.BOTTOM);

        final int gravity;

        Vertical(int gravity) {
            this.gravity = gravity;
        }
    }
}
