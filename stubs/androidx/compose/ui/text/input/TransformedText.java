// Stand-in for Jetpack Compose's transformed text: the text a visual transformation shows, with offsets unchanged.
package androidx.compose.ui.text.input;

import androidx.compose.ui.text.AnnotatedString;

public final class TransformedText {
    public final AnnotatedString text;

    public TransformedText(AnnotatedString text) {
        this.text = text;
    }
}
