package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.DexRun;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.transfer.TransferActivity;
import quanolio.defi.wallet.adapter.wallet.CollectionAdapter;
import quanolio.defi.wallet.fragment.wallet.MainPageNewControlFragment;
import quanolio.defi.wallet.fragment.wallet.MainPageNewFragment;
import quanolio.defi.wallet.fragment.wallet.MainPageNftFragment;
import quanolio.defi.wallet.fragment.wallet.WithWallet;
import stubs.backend.TransferRoutes;

/** NFTs: the home gallery, an NFT's detail, and the L2 transfer page of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NftJobsTest extends WithWallet {
    static final String FRIEND = "0x2222222222222222222222222222222222222222";

    @Test
    public void galleryShowsAnNftItsDetailAndItsTransferPage() throws Exception {
        account = backend.state.openAccount(WALLET);
        backend.state.creditDex(account.accountId, 0, new BigInteger("10000000000000000")); // ETH for the fee
        TransferRoutes.Nft art = backend.transfers.creditNft(new TransferRoutes.Nft(account.accountId, 32769,
                "0x0a1b2c3d4e5f60718293a4b5c6d7e8f9000000000000000000000000000000ab", "0x01", "0x4444444444444444444444444444444444444444",
                "Blue Fox", "ERC1155", 7, "Foxes", BigInteger.ZERO), account.accountId, BigInteger.valueOf(3));
        importWallet();
        DexRun.saveDexAccount(account); // the L2 key the wallet's DEX account signs with
        MainActivity main = home();
        MainPageNewFragment home = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        MainPageNewControlFragment tabs = home.controlFragment;
        tap(tabs.binding.textOne);
        slideSheet(home, 0); // the sheet up over the header: the gallery's list takes the screen's height
        MainPageNftFragment gallery = (MainPageNftFragment) tabs.fragments.get(tabs.getCurrentTab());
        await(() -> gallery.collectionAdapter.getData().size() > 0);
        String shown = String.join(" | ", Screens.show(main, "nft-gallery"));
        assertTrue(shown, shown.contains("Foxes"));

        // the collection opens on a tap; its NFT opens the detail page
        tap(gallery.binding.recyclerView.getLayoutManager().findViewByPosition(0));
        assertTrue(gallery.collectionAdapter.getItem(1) instanceof CollectionAdapter.NftNode);
        gallery.binding.recyclerView.scrollToPosition(1); // the NFT's row opens below the fold of the home's sheet
        await(() -> gallery.binding.recyclerView.getLayoutManager().findViewByPosition(1) != null);
        tap(gallery.binding.recyclerView.getLayoutManager().findViewByPosition(1));
        NftDetailsActivaty detail = next(NftDetailsActivaty.class);
        shown = String.join(" | ", Screens.show(detail, "nft-detail"));
        assertTrue(shown, shown.contains("Blue Fox"));
        assertEquals("3", detail.binding.amountText.getText().toString());

        // send on L2 to another address: the transfer the route menu opens once the payee is picked (the menu itself
        // refuses here: "Create or import a wallet first", the seed-imported wallet is flagged WALLET_NO_CREATE; see the report)
        quanolio.defi.walletsdk.model.TransferData data = new quanolio.defi.walletsdk.model.TransferData();
        data.fromType = data.toType = "L2";
        data.from = WALLET;
        data.to = FRIEND;
        data.dataType = quanolio.defi.walletsdk.model.TransferData.TYPE_Nft;
        data.tokenId = art.tokenId;
        data.token = "Blue Fox";
        data.tokenAddress = art.tokenAddress;
        data.nftId = art.nftId;
        data.nftData = art.nftData;
        TransferActivity a = org.robolectric.Robolectric.buildActivity(TransferActivity.class,
                new android.content.Intent(app, TransferActivity.class).putExtra("data", data)).setup().get();
        idle(1000);
        shown = String.join(" | ", Screens.show(a, "nft-send-1-amount"));
        assertTrue(shown, shown.startsWith("L2 Send | 3 | ") && shown.contains("| Blue Fox |")); // the title, the units held, the NFT's name
    }

    /** An NFT's properties with a number among them: the text ones are listed, the number is skipped. */
    @Test
    public void anNftsNumericPropertyIsSkipped() {
        quanolio.defi.walletsdk.model.response.relay.NftMetaData.NftMetaDatabase base =
                new quanolio.defi.walletsdk.model.response.relay.NftMetaData.NftMetaDatabase();
        base.properties = "{\"color\":\"blue\",\"level\":5}";
        assertEquals(1, base.getPropertiesMap().size());
        assertEquals("blue", base.getPropertiesMap().get(0).second);
    }

    /** The home's subtab pages come back into view (their views rebuilt, as on a back-stack return, the pages kept). */
    @Test
    public void theHomeSubtabPagesComeBackIntoView() throws Exception {
        account = backend.state.openAccount(WALLET);
        importWallet();
        MainActivity main = home();
        MainPageNewFragment page = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        for (androidx.fragment.app.Fragment f : page.controlFragment.fragments) {
            if (f.isAdded()) {
                f.getParentFragmentManager().beginTransaction().detach(f).commitNow();
                f.getParentFragmentManager().beginTransaction().attach(f).commitNow();
                assertNotNull(f.getClass().getSimpleName(), f.getView());
            }
        }
    }
}
