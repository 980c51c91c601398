// Stand-in for Kotlin's continuation of a suspending call (R8-renamed F7.c_2): keeps the continuation to resume and runs invokeSuspend with the result.
package F7;

public abstract class c_2 implements D7.f {
    public final D7.f completion;

    protected c_2(D7.f completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
