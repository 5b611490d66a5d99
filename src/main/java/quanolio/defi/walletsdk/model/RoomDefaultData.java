package quanolio.defi.walletsdk.model;

import java.util.List;

import quanolio.defi.walletsdk.model.nft.NftCollection;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceNft;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.BalanceWalletNft;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.roomdata.Price;

/**
 * What the app reads from LrcDataBase at start to fill its caches before the network answers:
 * tokens, prices, balances, guardians and NFTs.
 */
public class RoomDefaultData {
    public List<Token> tokens;
    public List<Price> prices;
    public List<TokenWallet> tokenWallets;
    public List<BalanceWallet> balanceWallets;
    public List<BalanceDex> balanceDexes;
    public List<Guardian> guardians;
    public List<BalanceNft> balanceNfts;
    public List<NftCollection> nftCollections;
    public List<BalanceWalletNft> balanceWalletNfts;
}
