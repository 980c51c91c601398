// Stand-in for a media player's codec adapter factory (renamed codec.CodecAdapterFactory).
package codec;

import java.io.IOException;

import codecadapter.AsyncCodecAdapter;

public interface CodecAdapterFactory {
    AsyncCodecAdapter createAdapter(CodecConfiguration configuration) throws IOException;
}
