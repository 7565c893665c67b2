// Replacement for the AnyLayer library (not served here): the layer's callbacks.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public interface LayerManager {

    interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    /**
     * Runs once the content is in place, before the layer first shows.
     */
    interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }
}
