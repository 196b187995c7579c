/*
 * Base binding for a layout with a color list and an opacity seek bar. It holds both views and the
 * listener field, and leaves it to the subclass to decide how setProgressListener applies a
 * listener.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ColorOpacityBinding  extends ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public final RecyclerView colorList;
    public final AppCompatSeekBar opacitySeekBar;
    public SeekBar.OnSeekBarChangeListener seekBarListener;

    public ColorOpacityBinding(Object bindingComponent, View root
        , RecyclerView colorList
        , AppCompatSeekBar opacitySeekBar) {
        // The zero matches LOCAL_FIELD_COUNT, meaning no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.colorList = colorList;
        this.opacitySeekBar = opacitySeekBar;
    }

    public abstract void setProgressListener(SeekBar.OnSeekBarChangeListener progressListener);
}
