/*
 * Serves two roles over the same fields. Built with track-selector arguments, create forwards them
 * with the call's own arguments to DefaultTrackSelector.d. Built with library-session arguments,
 * apply forwards them with a LibraryResult to pJ.h. Each method casts the fields to its own role's
 * types, so calling the method of the other role throws ClassCastException.
 */
package unnamed;

import android.graphics.Point;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.session.LibraryResult;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;

import java.util.List;

public final class TrackFactory implements DefaultTrackSelector.TrackInfo.Factory, t8 {
    public final Object first;
    public final String name;
    public final Object second;
    public final Object third;

    public TrackFactory(DefaultTrackSelector.Parameters parameters, String str, int[] iArr, Point point) {
        this.first = parameters;
        this.name = str;
        this.second = iArr;
        this.third = point;
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Passes the stored parameters, name, int array and point first, then the renderer index,
        // group and support array from the caller.
        return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) this.first, this.name, (int[]) this.second, (Point) this.third, i, trackGroup, iArr);
    }

    @Override
    public final CallbackFuture apply(Object obj) {
        LibraryResult result = (LibraryResult) obj;
        MediaSession.ControllerInfo browser = (MediaSession.ControllerInfo) this.first;
        // The session is read from second and the controller from first, matching how the second
        // constructor stores them.
        MediaLibraryService.MediaLibrarySession session = (MediaLibraryService.MediaLibrarySession) this.second;
        String parentId = this.name;
        MediaLibraryService.LibraryParams libraryParams = (MediaLibraryService.LibraryParams) this.third;
        return pJ.h(browser, session, parentId, libraryParams, result);
    }

    /**
     * Parameter order differs from storage order: the controller goes to first and the session to
     * second.
     */
    public TrackFactory(MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String str, MediaLibraryService.LibraryParams libraryParams) {
        this.first = controllerInfo;
        this.second = mediaLibrarySession;
        this.name = str;
        this.third = libraryParams;
    }
}
