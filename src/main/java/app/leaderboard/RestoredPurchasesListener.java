package app.leaderboard;

import java.util.List;

/**
 * Answer to the settings screen's Restore Purchases query: the purchases owned go through the
 * same validation as new ones, so each restored item is granted again.
 */
public final class RestoredPurchasesListener implements K.n_2 {
    public final MicrotransactionService service;

    public RestoredPurchasesListener(MicrotransactionService service) {
        this.service = service;
    }

    @Override
    public final void b(K.h result, List purchases) {
        service.b(result, purchases);
    }
}
