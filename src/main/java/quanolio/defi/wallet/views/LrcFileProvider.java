/*
 * Extends the AndroidX FileProvider and adds no members, so every behavior comes from the library
 * class.
 */
package quanolio.defi.wallet.views;

import androidx.core.content.FileProvider;

public class LrcFileProvider extends FileProvider {

}
