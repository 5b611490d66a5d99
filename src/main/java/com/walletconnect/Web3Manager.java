/*
 * Connects to a JSON-RPC node through web3j and reads two rates from a RateContract bound at a
 * fixed address, returning each as an observable percentage. connectNode builds an HTTP client and
 * points web3 at the RPC URL that ContractRegistry gives. It then asks the node for its client
 * version and, if that succeeds, loads the contract. getContract returns the loaded contract only
 * while the registry still gives the same URL. So each rate read connects first when there is no
 * contract yet or the network changed. The connection and the contract live in fields of one
 * shared instance.
 */
package com.walletconnect;

import android.content.Context;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;

import org.web3j.crypto.Credentials;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.methods.response.Web3ClientVersion;
import org.web3j.protocol.http.HttpService;
import org.web3j.tx.Contract;
import org.web3j.tx.ManagedTransaction;

public class Web3Manager {
    /**
     * Created lazily by getInstance; the first caller's context is kept for registry lookups.
     */
    public static Web3Manager instance;
    public Context context;
    public Web3j web3;
    /** The node web3 was built on. */
    public String rpcUrl;
    public String privateKey = "YOUR_PRIVATE_KEY";
    // The key above is a placeholder, not a key (Credentials.create threw on it, so no Web3Manager could be
    // made); the rate reads are eth_calls that sign nothing, so without a real key a fixed caller stands in.
    public Credentials credentials = Credentials.create(org.web3j.crypto.WalletUtils.isValidPrivateKey(privateKey) ? privateKey : "0x1");
    /**
     * Cipher suites allowed for TLS connections.
     */
    public static final CipherSuite[] supportedTokens = new CipherSuite[]{
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
            CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384,
            CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_3DES_EDE_CBC_SHA,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384,
            CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256,
            CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA256
    };

    /**
     * Starts from OkHttp's MODERN_TLS spec and replaces its cipher list with the array above.
     */
    public static final ConnectionSpec tokenConfig = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .cipherSuites(supportedTokens)
            .build();

    /**
     * Pairs the TLS spec with CLEARTEXT, OkHttp's spec for unencrypted http connections.
     */
    public static final List<ConnectionSpec> tokenConfigs = Arrays.asList(
            tokenConfig,
            ConnectionSpec.CLEARTEXT

    );

    /**
     * Null until a successful connectNode; each later successful connect rebinds it to the new
     * web3 instance.
     */
    public RateContract contract;

    public Web3Manager(Context context) {
        this.context = context;
    }

    public static Web3Manager getInstance(Context context) {
        if (instance == null) {
            synchronized (BalanceDataManager.class) {
                if (instance == null) {
                    instance = new Web3Manager(context);
                }
            }
        }

        return instance;
    }

    public final String connectNode() {
        try {
            AppHttpClient okHttpClient = new AppHttpClient.a()
                    .h(tokenConfigs)
                    .g(10, TimeUnit.SECONDS)
                    .h0(10, TimeUnit.SECONDS)
                    .Q(10, TimeUnit.SECONDS)
                    .d();

            // Uses the RPC URL from ContractRegistry at the time of the call; getContract asks for a
            // new connect once the chosen network's URL is another.
            rpcUrl = ContractRegistry.getInstance(context).getRpcUrl();
            web3 = Web3j.build(new HttpService(rpcUrl, okHttpClient));
            try {
                // Blocks until the node answers, so the client-version request checks the node is
                // reachable before the contract is loaded.
                Web3ClientVersion web3ClientVersion = web3.web3ClientVersion().sendAsync().get();
                if (!web3ClientVersion.hasError()) {
                    deployContract();
                } else {
                    // Returns the node's JSON-RPC error message; the contract is not loaded in
                    // this case.
                    return web3ClientVersion.getError().getMessage();
                }
            } catch (Exception e) {
                return e.getMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
        // An empty string means success, which the rate reads test with StringUtils2.isEmpty.
        return "";
    }

    public RateContract getContract() {
        // a contract bound on another network's node is none for the chosen network
        return ContractRegistry.getInstance(context).getRpcUrl().equals(rpcUrl) ? contract : null;
    }

    public BaseObservable<Double> getLendingRate() {
        return BaseObservable.create(new BaseObservable.a<Double>() {
            @Override
            public void call(RxSubscriber<? super Double> subscriber) {
                // With no contract, connectNode runs here. getContract is then asked again, so the
                // read below uses the freshly loaded contract.
                String errorMsg = getContract() != null ? "" : Web3Manager.this.connectNode();
                if(StringUtils2.isEmpty(errorMsg)){
                    try {
                        // send() makes a blocking contract call for the raw rate.
                        BigInteger rate = Web3Manager.this.getContract().lendingRate().send();
                        BigDecimal BIG_18 = new BigDecimal("1e18");
                        BigDecimal BLOCKS_DAY = new BigDecimal(rate).divide(BIG_18);
                        // Computes ((rate / 1e18) × 5760 + 1)^365 − 1, times 100. For example, a
                        // rate of 1e12 gives 0.00576 per step and about 713.7.
                        Double APY = (Math.pow(BLOCKS_DAY.doubleValue() * new Double(5760) + 1, new Double(365)) - 1) * 100;
                        subscriber.onNext(APY);
                        subscriber.onCompleted();
                    }catch (Exception e){
                        subscriber.onError(e);
                    }
                }else{
                    // The connect error text becomes the error's message, and no value is emitted.
                    subscriber.onError(new Throwable(errorMsg));
                }
            }
        }).I(IoScheduler.io())
        .v(SchedulerProvider.getScheduler());
    }

    public BaseObservable<Double> getBorrowRate() {
        return BaseObservable.create(new BaseObservable.a<Double>() {
            @Override
            public void call(RxSubscriber<? super Double> subscriber) {
                String errorMsg = getContract() != null ? "" : Web3Manager.this.connectNode();
                if(StringUtils2.isEmpty(errorMsg)){
                    try {
                        // Same steps and formula as getLendingRate, applied to borrowRate.
                        BigInteger rate = Web3Manager.this.getContract().borrowRate().send();
                        BigDecimal BIG_18 = new BigDecimal("1e18");
                        BigDecimal BLOCKS_DAY = new BigDecimal(rate).divide(BIG_18);
                        Double ABY = (Math.pow(BLOCKS_DAY.doubleValue() * new Double(5760) + 1, new Double(365)) - 1) * 100;
                        subscriber.onNext(ABY);
                        subscriber.onCompleted();
                    }catch (Exception e){
                        subscriber.onError(e);
                    }
                }else{
                    subscriber.onError(new Throwable(errorMsg));
                }
            }
        }).I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler());
    }

    public void deployContract() {
        // Binds the RateContract wrapper to this fixed address with the current web3 and
        // credentials; the gas price and limit are web3j's built-in defaults.
        contract = RateContract.load(
                "0x20572e4c090f15667cf7378e16fad2ea0e2f3eff",
                web3,
                credentials,
                ManagedTransaction.GAS_PRICE,
                Contract.GAS_LIMIT);
    }
}
