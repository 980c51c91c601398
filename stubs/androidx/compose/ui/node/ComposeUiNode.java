// Stand-in for Jetpack Compose's UI node: the values its setters store (Companion holds them under their R8 names b, d, e, f, g).
package androidx.compose.ui.node;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeUiNode {
    public MeasurePolicy measurePolicy;
    public Density density;
    public LayoutDirection layoutDirection;
    public ViewConfiguration viewConfiguration;

    /**
     * This gives a plain value holder, whereas Compose's own constructor creates a layout node.
     */
    public static final Function0<ComposeUiNode> Constructor = ComposeUiNode::new;
    /**
     * Each setter here only stores its value, while setting these on a real layout node also
     * invalidates its measurement.
     */
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> SetMeasurePolicy = (node, value) -> {
        node.measurePolicy = value;
        return Unit.INSTANCE;
    };
    public static final Function2<ComposeUiNode, Density, Unit> SetDensity = (node, value) -> {
        node.density = value;
        return Unit.INSTANCE;
    };
    public static final Function2<ComposeUiNode, LayoutDirection, Unit> SetLayoutDirection = (node, value) -> {
        node.layoutDirection = value;
        return Unit.INSTANCE;
    };
    public static final Function2<ComposeUiNode, ViewConfiguration, Unit> SetViewConfiguration = (node, value) -> {
        node.viewConfiguration = value;
        return Unit.INSTANCE;
    };

    public static final class Companion {
        public static final Function0<ComposeUiNode> b = Constructor;
        public static final Function2<ComposeUiNode, Density, Unit> d = SetDensity;
        public static final Function2<ComposeUiNode, MeasurePolicy, Unit> e = SetMeasurePolicy;
        public static final Function2<ComposeUiNode, LayoutDirection, Unit> f = SetLayoutDirection;
        public static final Function2<ComposeUiNode, ViewConfiguration, Unit> g = SetViewConfiguration;

        private Companion() {
        }
    }
}
