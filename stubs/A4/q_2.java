// Stand-in for an R8-renamed Moloco SDK class (A4.q_2): a repository over a DataStore.
package A4;

import androidx.datastore.core.DataStore;

public class q_2 {
    public q_2(DataStore<?> store) {
    }
}
