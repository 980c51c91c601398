// Stand-in for an HTTP client's pipeline phase (renamed stages.Stage, made with a kind number): a named phase.
package stages;

public final class Stage {
    public final String name;

    public Stage(String name, int kind, boolean flag) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Phase('" + name + "')";
    }
}
