// Stand-in for Facebook's codeless indexing step (R8-renamed codeless.IndexingTask): a timer task; there is no view tree to index here.
package codeless;

import java.util.TimerTask;

public class IndexingTask extends TimerTask {
    @Override
    public void run() {
    }
}
