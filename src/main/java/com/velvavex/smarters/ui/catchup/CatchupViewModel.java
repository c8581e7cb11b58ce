package com.velvavex.smarters.ui.catchup;

import androidx.compose.runtime.internal.StabilityInferred;

import com.velvavex.smarters.VelvaVexApp;
import com.velvavex.smarters.data.local.ProfileEntity;
import com.velvavex.smarters.data.model.XtreamLiveStream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.Aq;
import unnamed.CatchupApi;
import unnamed.CatchupEpgLoader;
import unnamed.CatchupLoadJob;
import unnamed.CatchupUiState;
import unnamed.D70;
import unnamed.Eg0;
import unnamed.EpgEntry;
import unnamed.F70;
import unnamed.La;
import unnamed.OW;
import unnamed.ProfileRepository;
import unnamed.RewindWindow;
import unnamed.WM;
import unnamed.Yi0;
import unnamed.a80;
import unnamed.aJ;
import unnamed.il;

@StabilityInferred(parameters = 0)
public final class CatchupViewModel extends Eg0 {
    public final ProfileRepository repo;
    public final CatchupApi catchup;
    public final WM _ui;
    private final D70 ui;

    public CatchupViewModel() {
        this(null, null, 3, null);
    }

    public CatchupViewModel(ProfileRepository repo, CatchupApi catchup) {
        this.repo = repo;
        this.catchup = catchup;
        _ui = Yi0.c(new CatchupUiState(null, Aq.e, null, null, Aq.e, false, true, "", Aq.e, null));
        ui = new OW((F70) _ui);
        load();
    }

    public /* synthetic */ CatchupViewModel(ProfileRepository profileRepository, CatchupApi catchupApi, int i, il defaultConstructorMarker) {
        this(
            (i & 1) != 0 ? VelvaVexApp.instance.getSettings() : profileRepository,
            (i & 2) != 0 ? (CatchupApi) VelvaVexApp.instance.service.getValue() : catchupApi
        );
    }

    public final D70 getUi() {
        return ui;
    }

    public final void load() {
        aJ.D(La.s(this), null, 0, new CatchupLoadJob(this, null), 3);
    }

    public final void search(String v) {
        CatchupUiState s = (CatchupUiState) ((F70) _ui).getValue();
        List cf = s.channels;
        if (!a80.j0(v)) {
            Iterable channels = s.channels;
            Collection filtered = new ArrayList();
            for (Object element : channels) {
                XtreamLiveStream it = (XtreamLiveStream) element;
                if (a80.X(it.getName(), v, true)) {
                    filtered.add(element);
                }
            }
            cf = (List) filtered;
        }
        // compare-and-set until the new value sticks
        F70 flow;
        Object current;
        do {
            flow = (F70) _ui;
            current = flow.getValue();
        } while (!flow.i(current, CatchupUiState.copy((CatchupUiState) current, null, null, null, null, null, false, false, v, cf, null, 639)));
    }

    public final void selectChannel(XtreamLiveStream ch) {
        RewindWindow window = (RewindWindow) this.catchup.windows.get(ch.getStream_id());
        F70 flow;
        Object current;
        do {
            flow = (F70) _ui;
            current = flow.getValue();
        } while (!flow.i(current, CatchupUiState.copy((CatchupUiState) current, null, null, ch, window, Aq.e, true, false, null, null, null, 963)));
        ProfileEntity profile = ((CatchupUiState) ((F70) _ui).getValue()).profile;
        if (profile != null) {
            aJ.D(La.s(this), null, 0, new CatchupEpgLoader(this, window, profile, ch, null), 3);
        }
    }

    public final String buildCatchupUrl(XtreamLiveStream ch, EpgEntry entry) {
        ProfileEntity profile = ((CatchupUiState) ((F70) _ui).getValue()).profile;
        if (profile == null) {
            return null;
        }
        double minutesAgoF = (System.currentTimeMillis() + this.catchup.clockOffset - entry.startMillis) / 60000.0;
        if (minutesAgoF < 0.1d) {
            return null;
        }
        CatchupApi catchupApi = this.catchup;
        return catchupApi.buildUrl(
            ch.getStream_id(),
            profile.getUsername(),
            profile.getPassword(),
            minutesAgoF
        );
    }

    public final int availableMinutes(int streamId) {
        RewindWindow window = (RewindWindow) this.catchup.windows.get(streamId);
        if (window != null) {
            return window.minutes;
        }
        return 0;
    }
}
