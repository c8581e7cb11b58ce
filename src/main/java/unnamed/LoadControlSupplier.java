package unnamed;

import androidx.media3.exoplayer.LoadControl;

import com.google.common.base.Supplier;

public final class LoadControlSupplier implements Supplier {
    public final int variant;
    public final LoadControl $loadControl;

    public LoadControlSupplier(LoadControl loadControl, int variant) {
        this.variant = variant;
        this.$loadControl = loadControl;
    }

    @Override
    public final Object get() {
        // Variant 0 serves the preload manager builder; 1 and every other value the ExoPlayer
        // builder. Each hands back the load control it was given, as those builders' own suppliers do.
        switch (this.variant) {
            case 0:
                return this.$loadControl;
            case 1:
                return this.$loadControl;
            default:
                return this.$loadControl;
        }
    }
}
