// Stand-in for the Moloco SDK's generated R.bool: the id of the app's mc_is_tablet resource, looked up in the app's R.
package R;

public final class bool {
    /** 0 until the app's resources define bool/mc_is_tablet. */
    public static final int mc_is_tablet = find("mc_is_tablet");

    private bool() {
    }

    private static int find(String name) {
        try {
            return Class.forName("com.renririo.freecell.solitaire.R$bool").getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
