// Stand-in for a Firebase task's work (R8-renamed messaging.ResultProvider): computes the task's result.
package messaging;

public interface ResultProvider {
    Object compute() throws Exception;
}
