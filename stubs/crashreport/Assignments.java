// Stand-in for a crash report event's rollout assignments (renamed crashreport.Assignments).
package crashreport;

import java.util.List;

public final class Assignments {
    public final List<?> assignments;

    public Assignments(List<?> assignments) {
        this.assignments = assignments;
    }
}
