package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

public final class LoadControlSupplier implements ValueSupplier {
    public final int variant;
    public final LoadControl $loadControl;

    public LoadControlSupplier(LoadControl loadControl, int variant) {
        this.variant = variant;
        this.$loadControl = loadControl;
    }

    @Override
    public final Object get() {
        // Variant 0 serves the preload manager builder; 1 and every other value go to the two
        // ExoPlayer builder helpers. Each call delegates again and nothing is cached.
        switch (this.variant) {
            case 0:
                return DefaultPreloadManager.Builder.f(this.$loadControl);
            case 1:
                return ExoPlayer.Builder.g(this.$loadControl);
            default:
                return ExoPlayer.Builder.v(this.$loadControl);
        }
    }
}
