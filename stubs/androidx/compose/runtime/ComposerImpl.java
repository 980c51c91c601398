// Stand-in for Jetpack Compose's composer, with its R8 member names beside the real ones. There is no slot table here: nothing is remembered, so every value counts as changed, nothing is skipped and every node is new; it keeps the node created last.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public class ComposerImpl implements Composer, Applier<Object> {
    private Object current;

    /** R8 name of inserting: every node is inserted, since none is kept from before. */
    public boolean K = true;

    /** R8 name of the reusing flag. */
    public boolean x;

    /** The node created last. */
    public Object current() {
        return current;
    }

    @Override
    public boolean getSkipping() {
        return false;
    }

    @Override
    public boolean getInserting() {
        return K;
    }

    @Override
    public Applier<?> getApplier() {
        return this;
    }

    @Override
    public ComposerImpl t(int key) {
        return this;
    }

    @Override
    public Composer startRestartGroup(int key) {
        return t(key);
    }

    @Override
    public RecomposeScopeImpl endRestartGroup() {
        return T();
    }

    /** R8 name of endRestartGroup: a scope that keeps the block that composes the group again. */
    public RecomposeScopeImpl T() {
        return new RecomposeScopeImpl();
    }

    @Override
    public void skipToGroupEnd() {
    }

    /** R8 name of skipToGroupEnd. */
    public void j() {
        skipToGroupEnd();
    }

    /** R8 name of getSkipping. */
    public boolean c() {
        return getSkipping();
    }

    @Override
    public boolean changed(Object value) {
        return true;
    }

    /** R8 names of changed for an object, a long, an int and a boolean. */
    public boolean m(Object value) {
        return changed(value);
    }

    public boolean r(long value) {
        return changed(value);
    }

    public boolean q(int value) {
        return changed(value);
    }

    public boolean n(boolean value) {
        return changed(value);
    }

    @Override
    public void startReplaceableGroup(int key) {
    }

    /** R8 name of startReplaceableGroup. */
    public void B(int key) {
        startReplaceableGroup(key);
    }

    @Override
    public void endReplaceableGroup() {
    }

    /** R8 name of ending a group. */
    public void R(boolean reusing) {
        endReplaceableGroup();
    }

    @Override
    public <T> T consume(StaticProvidableCompositionLocal<T> key) {
        return key.getDefaultValue();
    }

    /** R8 name of consume. */
    public Object v(StaticProvidableCompositionLocal<?> key) {
        return consume(key);
    }

    @Override
    public void startReusableNode() {
    }

    /** R8 name of startReusableNode. */
    public void i() {
        startReusableNode();
    }

    @Override
    public <T> void createNode(Function0<? extends T> factory) {
        current = factory.invoke();
    }

    /** R8 name of createNode. */
    public void E(Function0<?> factory) {
        createNode(factory);
    }

    @Override
    public void useNode() {
    }

    /** R8 name of useNode. */
    public void e() {
        useNode();
    }

    @Override
    public void endNode() {
    }

    @Override
    public void disableReusing() {
        x = false;
    }

    @Override
    public void enableReusing() {
        x = true;
    }

    /** R8 name of enableReusing. */
    public void p() {
        enableReusing();
    }
}
