/*
 * Callback for one ad load: onSuccess receives a BoardLayout, onFailure an ActionTask.
 */
package ads2;

import ad.ActionTask;
import ad.BoardLayout;

public interface AdLoadCallback {
    void onFailure(ActionTask adError);
    void onSuccess(BoardLayout adResponse);
}
