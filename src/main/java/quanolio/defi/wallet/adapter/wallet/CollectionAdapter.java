/*
 * Shows NFT collections as an expandable two-level list: a full-span header for each collection
 * with its NFT rows beneath it. Each CollectionNode wraps its collection's NFTs in NftNode
 * children when it is built. getItemType maps node classes to view types 0 and 1, which must match
 * the types the two providers return. Tapping a header expands or collapses its children, while
 * tapping an NFT row does nothing. Both providers fall back to default names and drawables when
 * metadata or images are missing.
 */
package quanolio.defi.wallet.adapter.wallet;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.wallet.NftCollectionDetailsActivity;
import quanolio.defi.walletsdk.model.nft.NftCollection;
import quanolio.defi.walletsdk.model.response.relay.BalanceNft;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;

import org.jetbrains.annotations.NotNull;
import com.walletconnect.ListUtils;
import com.walletconnect.NftCache;

public class CollectionAdapter extends BaseNodeAdapter {

    public CollectionAdapter() {
        addFullSpanNodeProvider(new CollectionHeaderProvider());
        addNodeProvider(new NftItemProvider());
    }

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof CollectionNode) {
            return 0;
        } else if (node instanceof NftNode) {
            return 1;
        }
        return -1;
    }

    static public class CollectionNode extends BaseExpandNode {

        public NftCollection collection;
        public String name;
        public int nftCount;
        /**
         * The list handed to the base adapter through getChildNode; null for a collection without
         * NFTs.
         */
        public List<BaseNode> children;

        /**
         * Children are built only when ListUtils.isNotEmpty(collection.nfts) holds. Otherwise children stay null
         * and nftCount is 0. Every node starts collapsed.
         */
        public CollectionNode(NftCollection collection) {
            this.collection = collection;
            // The name is copied once here, so later changes to the collection's name are not
            // picked up.
            this.name = collection.getNameShow();
            if (ListUtils.isNotEmpty(collection.nfts)) {
                children = new ArrayList<>();
                for (BalanceNft nft : collection.nfts) {
                    children.add(new NftNode(nft));
                }
            }
            // nftCount is fixed here. Later edits to children are not reflected in the header
            // count.
            nftCount = children == null ? 0 : children.size();
            setExpanded(false);
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return children;
        }
    }

    static public class NftNode extends BaseNode {

        public BalanceNft nft;
        public int index;

        public NftNode(BalanceNft nft) {
            this.nft = nft;
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            // A leaf node: null means the row has no children to expand.
            return null;
        }
    }


    public static class CollectionHeaderProvider extends BaseNodeProvider {

        @Override
        public int getLayoutId() {
            return R.layout.adapter_nft_collection_expandable_header;
        }

        @Override
        public int getItemViewType() {
            // Must equal the 0 that getItemType returns for CollectionNode.
            return 0;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
            if (item == null) return;
            // The cast relies on getItemType sending only CollectionNode items to type 0.
            CollectionNode node = (CollectionNode) item;
            helper.setText(R.id.itemText, node.name);
            helper.setText(R.id.subtitle, String.valueOf(node.nftCount));
            NftCollection entity = node.collection;
            // entity.cached is read directly, so it must be non-null here. The cached avatar and
            // the collection's own avatar are both passed, with the default collection avatar as
            // the fallback drawable.
            NftCollectionDetailsActivity.loadImageWithCache(getContext(),
                    entity.cached.avatar,
                    entity.avatar,
                    (ImageView) helper.getView(R.id.avatar),
                    AppResources.getDrawable(R.drawable.default_collection_avatar),
                    true);
            // The arrow shows the expansion state at bind time: down when expanded, right when
            // collapsed.
            helper.setImageDrawable(R.id.arrow,
                    AppResources.getDrawable(node.isExpanded() ? R.drawable.arrow_down : R.drawable.arrow_right));
        }

        @Override
        public void onClick(BaseViewHolder helper,
                            View view,
                            BaseNode data,
                            int position) {
            // Toggles the tapped header at its position; false is the animate argument, so the
            // change is not animated.
            getAdapter().expandOrCollapse(position, false);
        }
    }


    public static class NftItemProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_nft_collection_expandable_item;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
            if (item == null) return;
            NftNode node = (NftNode) item;
            helper.setText(R.id.totalText, node.nft.total);

            if (node.nft.metadata != null &&
                    node.nft.metadata.base != null &&
                    !TextChecks.isEmpty(node.nft.metadata.base.getNameShow())) {
                helper.setText(R.id.titleText,
                        node.nft.metadata.base.getNameShow().replace("/n", " "));
            } else {
                helper.setText(R.id.titleText, AppResources.getString(R.string.nft_default_name));
            }

            String imgUrl;

            if (node.nft.metadata != null) {
                // Two URLs are built from the same metadata. Only thumbImgUrl is checked for
                // emptiness, and it alone decides between the default avatar and the remote
                // request.
                imgUrl = NftCache.getImageUrl(node.nft.metadata, 332);
                String thumbImgUrl = NftCache.getImageUrl(node.nft.metadata, 999);

                if (TextChecks.isEmpty(thumbImgUrl)) {
                    helper.setImageDrawable(R.id.imageView, AppResources.getDrawable(R.drawable.default_avatar));
                } else {
                    // The chain started from thumbImgUrl takes a second chain, started from imgUrl
                    // with the default avatar passed to two of its calls, as the J0 argument
                    // before the target view is given to A0.
                    com.bumptech.glide.a.u(getContext()).
                            v(thumbImgUrl).R(true).J0(
                            com.bumptech.glide.a.u(getContext()).
                                    v(imgUrl).
                                    f().
                                    Z(AppResources.getDrawable(R.drawable.default_avatar)).
                                    i(AppResources.getDrawable(R.drawable.default_avatar))).A0((AppCompatImageView) helper.getView(R.id.imageView));
                }
            } else {
                helper.setImageDrawable(R.id.imageView, AppResources.getDrawable(R.drawable.default_avatar));
            }
        }

        @Override
        public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        }
    }
}
