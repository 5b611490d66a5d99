package com.walletconnect;

import android.content.Context;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.tuples.generated.Tuple3;
import org.web3j.tuples.generated.Tuple4;
import org.web3j.tuples.generated.Tuple8;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the LRC staking contract (the app config's LRC_STAKE address) with eth_call: the pool's
 * totals and the current wallet's stake. Each read runs on the io scheduler and answers on the
 * main one; a failed call or an empty result is an error.
 */
public class LrcStakingBalanceManager {
    public static LrcStakingBalanceManager instance;

    public final Context context;

    public LrcStakingBalanceManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LrcStakingBalanceManager getInstance(Context context) {
        if (instance == null) {
            instance = new LrcStakingBalanceManager(context);
        }
        return instance;
    }

    /** The wallet's stake: withdrawal wait (s), unlock time (s), staked amount, pending reward. */
    public ApiCall<Tuple4<BigInteger, BigInteger, BigInteger, BigInteger>> getStakingDetails() {
        return call("getStakingDetails", true, 4).map(v -> new Tuple4<>(v.get(0), v.get(1), v.get(2), v.get(3)));
    }

    /** The LRC staked in the pool by everyone. */
    public ApiCall<BigInteger> getStakingAmount() {
        return call("getStakingAmount", false, 1).map(v -> v.get(0));
    }

    /** The pool's statistics; the eighth is the LRC minted as rewards so far. */
    public ApiCall<Tuple8<BigInteger, BigInteger, BigInteger, BigInteger, BigInteger, BigInteger, BigInteger, BigInteger>> getStakingInfo() {
        return call("getStakingInfo", false, 8).map(v -> new Tuple8<>(v.get(0), v.get(1), v.get(2), v.get(3), v.get(4), v.get(5), v.get(6), v.get(7)));
    }

    /** The wallet's staking record: balance, time of the last stake (s), time of the last claim (s). */
    public ApiCall<Tuple3<BigInteger, BigInteger, BigInteger>> getStakingBalance() {
        return call("getStakingBalance", true, 3).map(v -> new Tuple3<>(v.get(0), v.get(1), v.get(2)));
    }

    /** Calls a view function returning the given number of uint256 values, for the wallet if asked. */
    public final ApiCall<List<BigInteger>> call(String name, boolean forWallet, int outputs) {
        String wallet = AccountUtils.getWalletAddress(context);
        if (forWallet && StringUtils2.isEmpty(wallet)) {
            // no wallet yet: the read fails as a call does, on its error path
            return ApiCall.<List<BigInteger>>create(subscriber -> subscriber.onError(new IllegalStateException("eth_call " + name + ": no wallet")))
                    .observeOn(SchedulerProvider.getScheduler());
        }
        List<Type> inputs = forWallet ? Collections.singletonList(new Address(wallet)) : Collections.emptyList();
        List<TypeReference<?>> outputTypes = new ArrayList<>();
        for (int i = 0; i < outputs; i++) {
            outputTypes.add(new TypeReference<Uint256>() {
            });
        }
        Function function = new Function(name, inputs, outputTypes);
        String stakeAddress = ContractRegistry.getInstance(context).getLrcStakeAddress();
        return new ContractHelper(context).ethCall(wallet, FunctionEncoder.encode(function), stakeAddress)
                .map(response -> {
                    List<Type> values = response == null || response.error != null || response.result == null ? Collections.emptyList()
                            : FunctionReturnDecoder.decode(response.result, function.getOutputParameters());
                    if (values.size() != outputs) {
                        throw new IllegalStateException("eth_call " + name + " gave no result");
                    }
                    List<BigInteger> numbers = new ArrayList<>();
                    for (Type value : values) {
                        numbers.add((BigInteger) value.getValue());
                    }
                    return numbers;
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler());
    }
}
