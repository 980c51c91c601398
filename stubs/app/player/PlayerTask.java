// Stand-in for an R8-merged SDK dispatcher: a player job.
package app.player;

public interface PlayerTask {
    void execute();
}
