// Stand-in for Firebase's executors registrar (R8-renamed dispatch.ThreadChecker): the owner of the thread checks that ActionInvoker runs.
package dispatch;

public final class ThreadChecker {
}
