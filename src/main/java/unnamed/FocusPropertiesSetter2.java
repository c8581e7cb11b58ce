/*
 * A focus-properties lambda that points one or two focus directions at a single FocusRequester,
 * with the mode fixed at construction choosing which. Several modes set the same directions, so
 * either number of a pair has the same effect. It always returns Unit and writes only the
 * properties its mode selects.
 */
package unnamed;

import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FocusPropertiesSetter2 implements Function1 {

    public final int mode;
    public final FocusRequester requester;

    public FocusPropertiesSetter2(FocusRequester requester, int i) {
        mode = i;
        this.requester = requester;
    }

    @Override

    public final Object invoke(final Object focusProperties) {
        int i = this.mode;

        // Modes 0 and 4 set down and next, 1 and 5 set up and previous, 2 and 7 set right, and 3
        // and 6 set left.
        switch (i) {
            case 0:

                FocusRequester fRequester4 = this.requester;
                FocusProperties focusProperties4 = (FocusProperties) focusProperties;
                // Setting next alongside down makes both downward movement and forward traversal
                // land on the same requester.
                focusProperties4.setDown(fRequester4);
                focusProperties4.setNext(fRequester4);
                break;
            case 1:
                FocusRequester fRequester3 = this.requester;
                FocusProperties focusProperties3 = (FocusProperties) focusProperties;
                // Up and previous are paired the same way for backward movement.
                focusProperties3.setUp(fRequester3);
                focusProperties3.setPrevious(fRequester3);
                break;
            case 2:

                FocusRequester fRequester2 = this.requester;
                ((FocusProperties) focusProperties).setRight(fRequester2);
                break;
            case 3:

                FocusRequester fRequester1 = this.requester;
                ((FocusProperties) focusProperties).setLeft(fRequester1);
                break;
            case 4:
                FocusRequester fRequester5 = this.requester;
                FocusProperties focusProperties5 = (FocusProperties) focusProperties;
                focusProperties5.setDown(fRequester5);
                focusProperties5.setNext(fRequester5);
                break;
            case 5:
                FocusRequester fRequester6 = this.requester;
                FocusProperties focusProperties6 = (FocusProperties) focusProperties;
                focusProperties6.setUp(fRequester6);
                focusProperties6.setPrevious(fRequester6);
                break;
            case 6:
                FocusRequester fRequester8 = this.requester;
                ((FocusProperties) focusProperties).setLeft(fRequester8);
                break;
            case 7:
                FocusRequester fRequester7 = this.requester;
                ((FocusProperties) focusProperties).setRight(fRequester7);
                break;
            // Any mode outside 0 to 7, for example 8 or -1, sets only down, without next.
            default:
                FocusRequester fRequester9 = this.requester;
                ((FocusProperties) focusProperties).setDown(fRequester9);
                break;
        }
        return Unit.INSTANCE;

    }
}
