/*
 * Pairs a list of pooled tokens with one minimumLp token, built by builder or constructor.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;

@Builder
@AllArgsConstructor
public class AmmPoolJoinTokens {
  public List<TokenNet> pooled;
  public TokenNet minimumLp;
}
