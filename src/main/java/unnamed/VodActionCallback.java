/*
 * A zero-argument callback that runs one VodViewModel action chosen by kind and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.velvavex.smarters.ui.vod.VodViewModel;

public final class VodActionCallback implements Function0 {

    public final int kind;

    public VodActionCallback(VodViewModel vodViewModel, int kind) {

        this.kind = kind;

        this.viewModel = vodViewModel;
    }

    public final VodViewModel viewModel;

    @Override
    public final Object invoke() {

        // Kinds 0 and 1 both call closeDetail; every other value, negatives included, calls
        // resetAndLoad.
        switch (this.kind) {

            case 0:

                this.viewModel.closeDetail();

                return Unit.INSTANCE;

            case 1:

                this.viewModel.closeDetail();

                return Unit.INSTANCE;

            default:

                this.viewModel.resetAndLoad();

                return Unit.INSTANCE;
        }
    }

}
