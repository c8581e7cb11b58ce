package com.velvavex.smarters.ui.favorites;

import androidx.compose.runtime.internal.StabilityInferred;

import com.velvavex.smarters.VelvaVexApp;

import unnamed.D70;
import unnamed.Eg0;
import unnamed.FavoritesUiState;
import unnamed.J50;
import unnamed.La;
import unnamed.ProfileRepository;
import unnamed.ViewModelSuspendLambda;
import unnamed.il;
import unnamed.xk;

@StabilityInferred(parameters = 0)
public final class FavoritesViewModel extends Eg0 {
    public final ProfileRepository repo;
    private final D70 ui;

    public FavoritesViewModel() {
        this(null, 1, null);
    }

    public FavoritesViewModel(ProfileRepository repo) {
        this.repo = repo;
        ui = xk.S(
            xk.Y(repo.observeActiveProfile(), new ViewModelSuspendLambda(null, this, 1)),
            La.s(this),
            J50.a(2, 5000L),
            new FavoritesUiState()
        );
    }

    public /* synthetic */ FavoritesViewModel(ProfileRepository profileRepository, int i, il defaultConstructorMarker) {
        this((i & 1) != 0 ? VelvaVexApp.instance.getSettings() : profileRepository);
    }

    public final D70 getUi() {
        return ui;
    }
}
