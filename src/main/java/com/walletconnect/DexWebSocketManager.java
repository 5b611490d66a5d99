/*
 * Keeps one shared websocket to the exchange push service, opens it with a key fetched on each
 * connect, and routes incoming messages to the balance, order, depth, trade, ticker, candle, pool
 * and token-price handlers. Subscribe and unsubscribe methods do not send anything themselves:
 * they put topics into a SubscriptionQueue and start a queue timer. That timer has sendQueueData
 * send one request per batch until the queue is empty. Server acknowledgements in handleMessage
 * report confirmed or failed topics back to the queue. A 10-second monitor reconnects whenever an
 * api key is known and the socket is missing or closed, and onOpen resubscribes the current market
 * after each connect.
 */
package com.walletconnect;

import android.content.Context;
import android.util.Log;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.Interval;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusOrder;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailWebsocketResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWebSocketKeyResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import quanolio.defi.walletsdk.websocket.request.SubScribeRequest;
import quanolio.defi.walletsdk.websocket.request.dex.AccountTopic;
import quanolio.defi.walletsdk.websocket.request.dex.AmmPollTopic;
import quanolio.defi.walletsdk.websocket.request.dex.CandlesTickTopic;
import quanolio.defi.walletsdk.websocket.request.dex.CmcTokensTopic;
import quanolio.defi.walletsdk.websocket.request.dex.DexTopic;
import quanolio.defi.walletsdk.websocket.request.dex.L2CommonTopic;
import quanolio.defi.walletsdk.websocket.request.dex.OrderBookTopic;
import quanolio.defi.walletsdk.websocket.request.dex.OrderTopic;
import quanolio.defi.walletsdk.websocket.request.dex.TickerTopic;
import quanolio.defi.walletsdk.websocket.request.dex.TradeTopic;
import quanolio.defi.walletsdk.websocket.request.dex.WebsocketBaseTopic;
import quanolio.defi.walletsdk.websocket.response.L2CommonData;
import quanolio.defi.walletsdk.websocket.response.ServerResponse;
import quanolio.defi.walletsdk.websocket.response.ServerResponse2;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.handshake.ServerHandshake;

public class DexWebSocketManager extends WebSocketManager {


  /**
   * Fetched lazily in handleMessage on the first data message while still null; account balance
   * updates are handed to it.
   */
  public BalanceChecker accountStore;
  /**
   * Set lazily like accountStore; depth, trade, ticker and candle data are merged into it.
   */
  public MarketDataManager marketDataStore;
  /**
   * Key passed to connect and copied into every queued request by sendQueueData; the connection
   * monitor fills it from the stored account when it is empty.
   */
  public String apiKey;


  /**
   * Market of the separate depth stream (TOPIC_BTRADEDEPTH). subscribeDepth sets it,
   * unsubscribeDepth clears it, and onOpen resubscribes it at level 0 while it is non-null.
   */
  public String depthMarket;
  /**
   * Order book level being watched; orderbook and mixorder updates for any other level are dropped
   * in handleMessage. It is reset to 0 on the first open and on changeMarket.
   */
  public int depthLevel;
  /**
   * Current market. Data messages that name a different non-empty market are dropped, except
   * depth-stream messages.
   */
  public String market = "";
  /**
   * Candle interval used by subscribeMarket; set by refreshChartInterval and by
   * subscribeCandlesticks.
   */
  public String interval;
  public String[] pendingMarkets = null;

  /**
   * Holds the pending topics with their op. sendQueueData drains it, and server acknowledgements
   * mark its entries confirmed or failed.
   */
  public SubscriptionQueue subscriptionQueue = new SubscriptionQueue();

  public DexWebSocketManager(Context context) {
    super(context);
  }

  /**
   * volatile, so the double-checked lock in getInstance hands other threads a fully constructed
   * instance.
   */
  public static volatile DexWebSocketManager instance;

  /**
   * The first caller's application context is kept. Contexts passed on later calls are ignored.
   */
  public static DexWebSocketManager getInstance(Context context) {
    // The first check skips the lock once the instance exists; the second check inside the lock
    // stops two racing threads from both constructing one.
    if (instance == null) {
      synchronized (DexWebSocketManager.class) {
        if (instance == null) {
          instance = new DexWebSocketManager(context.getApplicationContext());
        }
      }
    }
    return instance;
  }


  /**
   * Does nothing if the DEX is not ready. apiKey is stored before the key fetch, so if the fetch
   * fails the monitor still sees a key and calls connect again on its next tick.
   */
  public void connect(String apiKey) {
    if (WalletManager.isNotDexReady(context)) {
      return;
    }
    this.apiKey = apiKey;
    try {
      BaseResponseV3<GetWebSocketKeyResponse> result = new AddressValidationApi().getWebSocketKey();
      // A null, missing or unsuccessful key result ends the attempt without any error; the monitor
      // retries later.
      if (result == null || result.getResultInfo() == null || !result.getResultInfo().isSuccessful())
        return;
      if (isLogEnabled()) {
        Log.i("WebSocket", "dex connect url is " + QuanolioApiConfig.getWebSocketUrl(APP.getInstance()));
      }

      // The fetched key is URL-encoded into the wsApiKey query parameter, and socketListener
      // receives the socket events. Any exception in this method is swallowed, so connect always
      // returns normally.
      super.connect2(QuanolioApiConfig.getWebSocketUrl(APP.getInstance()) + "?wsApiKey=" + URLEncoder.encode(result.getData().wsKey), QuanolioApiConfig.getLegacyWsUrl(), socketListener);
    } catch (Exception ex) {
    }

  }

  /**
   * Also cancels the connection monitor, so no automatic reconnect happens until
   * startConnectionMonitor is called again. The socket is closed and cleared whether or not it is
   * open yet.
   */
  public void disconnect() {
    if (webSocket != null) {
      webSocket.close();
      webSocket = null;
    }
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    this.apiKey = "";
  }

  /**
   * The task runs at once and then every 10 seconds on the Timer's own thread. Each run first
   * checks readiness, then takes the stored account's key if none is set, then reconnects if there
   * is a key and the socket is null or not open.
   */
  public void startConnectionMonitor() {
    TimerTask timerTask = new java.util.TimerTask() {
      @Override
      public void run() {
        //If the system not ready, do nothing
        if (GuardianHelper.isWalletNotReady())
          return;
        // If  don't have an apikey, just wait
        if (StringUtils2.isEmpty(apiKey)) {
          // Reached only while no key is set. A missing account, or an account without a key,
          // means waiting for the next tick.
          Account account = AccountUtils.getAccount(context);
          //Need log in first
          if (account == null) {
            return;
          }
          // Wait until the account's key is initialzed
          if (StringUtils2.isEmpty(account.apiKey)) {
            return;
          }
          apiKey = account.apiKey;

        }

        //If there is an api key and the web socket is missing or closed, reconnect
        if (!StringUtils2.isEmpty(apiKey) && (webSocket == null || (!webSocket.isOpen()))) {
          // connect runs on the timer thread, so the key fetch and connection setup do not block
          // the thread that called startConnectionMonitor.
          connect(apiKey);
        }
      }

    };
    // Cancelling the earlier timer keeps repeated calls from stacking several monitors that
    // reconnect in parallel.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    timer = new Timer();
    // monitor the connection every 10 seconds
    timer.schedule(timerTask, 0, 10 * 1000);


  }

  /**
   * onClose and onError do nothing. Recovery after a drop is left to the connection monitor.
   */
  public SocketEventListener socketListener = new SocketEventListener() {
    @Override
    public void onOpen(ServerHandshake handshakedata) {
      // The queue's getApiKey() list being empty is treated as a first start, so market, interval,
      // depth level and pending markets are reloaded or reset. Otherwise the values from before
      // the reconnect are kept and resubscribed.
      if (subscriptionQueue.getApiKey().size() == 0) {
        //if this is the first time starting the websocket, set as default
        // (the market the trade pages show while none is chosen)
        market = (String) JsonStorage.getValue(context, "quanolio:DEX_CHOOSE_MARKET", "LRC-ETH");
        refreshChartInterval();
        depthLevel = 0;
        pendingMarkets = null;
      }
      // subscribeMarket clears the queue and requeues the whole topic set for the market. After
      // that, the depth stream is queued again at level 0 if one was active.
      subscribeMarket(apiKey, market);
      notifyMarkets(pendingMarkets, true);
      if (depthMarket != null) {
        subscribeDepth(0, depthMarket);
      }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }

    @Override
    public void onMessage(String raw) {
      handleMessage(raw);
    }
  };

  /**
   * synchronized together with the null check, so at most one queue timer exists. The first batch
   * goes out at once (delay 0) and later batches every 3300 ms. Each subscribe method calls this,
   * and sendQueueData stops the timer when the queue runs dry.
   */
  public final synchronized void startQueueTimer() {
    if (queueTimer != null)
      return;
    queueTimer = new Timer();

    TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {
        sendQueueData();
      }
    };
    queueTimer.schedule(timerTask, 0, 3300);
  }

  /**
   * Can be called from sendQueueData on the queue timer's own thread; Timer.cancel allows that and
   * lets the current run finish.
   */
  public final synchronized void stopQueueTimer() {
    if (queueTimer != null) {
      queueTimer.cancel();
      queueTimer = null;
    }
  }

  public String sampleAccountMessage = "{\"topic\":{\"topic\":\"account\",\"accountId\":95},\"ts\":1587905634489,\"data\":{\"accountId\":95,\"tokenId\":0,\"totalAmount\":\"155040800000000000\",\"amountLocked\":\"43125200000000000\"}}";
  public String sampleOrderMessage = "{\"topic\":{\"topic\":\"order\",\"market\":\"LRC-ETH\",\"accountId\":95},\"ts\":1587905634399,\"data\":{\"hash\":\"13127885820255008958963341978309664741287341303415107154428819569584663171350\",\"clientOrderId\":\"13127885820255008958963341978309664741287341303415107154428819569584663171350\",\"size\":\"10000000000000000000\",\"volume\":\"17460000000000000\",\"price\":\"0.001746\",\"filledSize\":\"10000000000000000000\",\"filledVolume\":\"17460000000000000\",\"filledFee\":\"20000000000000000\",\"status\":\"processed\",\"validSince\":1587904633,\"validUntil\":1590497633,\"createdAt\":1587905634248,\"side\":\"BUY\",\"market\":\"LRC-ETH\"}}";
  public String sampleOrderBookMessage = "{\"topic\":{\"topic\":\"orderbook\",\"market\":\"LRC-ETH\",\"level\":0,\"snapshot\":false\u2028}," +
          "\"ts\":1587905635185," +
          "\"startVersion\":51," +
          "\"endVersion\":51," +
          "\"data\":{\"bids\":[]," +
          "\"asks\":[" +
          "[\"0.001746\",\"11424400000000000000\",\"19946000000000000\",\"1\"]" +
          "]}}";
  public String sampleTradeMessage = "{\"topic\":{\"topic\":\"trade\",\"market\":\"LRC-ETH\"},\"ts\":1587905634565,\"data\":[[\"1587905634345\",\"0\",\"BUY\",\"10000000000000000000\",\"0.001746\",\"LRC-ETH\",\"20000000000000000\"]]}";
  public String sampleTickerMessage = "{\"topic\":{\"topic\":\"ticker\",\"market\":\"LRC-ETH\"},\"ts\":1587905634565,\"data\":[\"LRC-ETH\",\"1587905634345\",\"73933600000000000000\",\"128899200000000000\",\"0.001740\",\"0.001746\",\"0.001740\",\"0.001746\",\"4\",\"0.001734\",\"0.001746\"]}";
  public String sampleCandlestickMessage = "{\"topic\":{\"topic\":\"candlestick\",\"market\":\"LRC-USDT\",\"interval\":\"5min\"},\"ts\":1587914815518,\"data\":[\"1587914700000\",\"3\",\"0.031700\",\"0.031700\",\"0.031700\",\"0.031499\",\"228997000000000000000\",\"7244100\"]}";

  /**
   * Handles three kinds of message: acknowledgements carrying a result, messages without a topic
   * (ignored), and data messages dispatched by topic name. Every exception is caught and printed,
   * so a message that cannot be parsed is simply dropped.
   */
  public final void handleMessage(String message) {
    try {
      if (isLogEnabled()) {
        Log.i("WebSocketdex", "handleMessage  -- " + message);
      }
      Gson gson = new Gson();
      ServerResponse parsed = gson.fromJson(message, ServerResponse.class);
      if (parsed.result != null) {
        // A failed acknowledgement with code 104115 or 104103 tells the queue that its request
        // failed. Any other failure code, including 104116, is ignored.
        if (parsed.result.status.compareToIgnoreCase("failed") == 0) {
          if (parsed.result.error.code != 104116) {

            if (parsed.result.error.code == 104115 || parsed.result.error.code == 104103) {
              getQueue().onRequestFailed();
            }
          }
        } else if (parsed.result.status.compareToIgnoreCase("OK") == 0) {
          List<WebsocketBaseTopic> toDeleteQueue = new ArrayList<>();

          gson = new Gson();
          // Each topic is matched by its string form containing "topic=<name>". The order of tests
          // matters: "topic=order" is also contained in "topic=orderbook", so orderbook must be
          // tested first or book acks would be read as order acks. Topic names with no branch here
          // are left out of the confirmed list.
          for (int i = 0; i < parsed.topics.size(); i++) {
            String topic = parsed.topics.get(i).toString();
            if (topic.contains("topic=account")) {
              AccountTopic accountRequest = gson.fromJson(topic, AccountTopic.class);
              toDeleteQueue.add(accountRequest);
            } else if (topic.contains("topic=orderbook")) {
              OrderBookTopic orderBookTopic = gson.fromJson(topic, OrderBookTopic.class);
              toDeleteQueue.add(orderBookTopic);
            } else if (topic.contains("topic=order")) {
              OrderTopic orderTopic = gson.fromJson(topic, OrderTopic.class);
              toDeleteQueue.add(orderTopic);
            } else if (topic.contains("topic=candlestick")) {
              CandlesTickTopic candlesTickTopic = gson.fromJson(topic, CandlesTickTopic.class);
              toDeleteQueue.add(candlesTickTopic);
            } else if (topic.contains("topic=mixtrade")) {
              TradeTopic tradeTopic = gson.fromJson(topic, TradeTopic.class);
              toDeleteQueue.add(tradeTopic);
            } else if (topic.contains("topic=ticker")) {
              TickerTopic tickerTopic = gson.fromJson(topic, TickerTopic.class);
              toDeleteQueue.add(tickerTopic);
            } else if (topic.contains("topic=ammpool")) {
              AmmPollTopic ammPollTopic = gson.fromJson(topic, AmmPollTopic.class);
              toDeleteQueue.add(ammPollTopic);
            } else if (topic.contains("topic=crawltokenprices")) {
              CmcTokensTopic cmcTokensTopic = gson.fromJson(topic, CmcTokensTopic.class);
              toDeleteQueue.add(cmcTokensTopic);
            }
          }
          // Any op other than "sub" is reported to the queue as "unsub".
          if ("sub".equalsIgnoreCase(parsed.op)) {
            getQueue().onConfirmed(toDeleteQueue, "sub");
          } else {
            getQueue().onConfirmed(toDeleteQueue, "unsub");
          }
        }
        // Acknowledgements never go on to the data handling below.
        return;
      } else if (parsed.topic == null) {
        return;
      } else {
        if (accountStore == null) {
          accountStore = BalanceChecker.getInstance(context);
        }
        if (marketDataStore == null) {
          marketDataStore = MarketDataManager.getInstance(context);
        }
        // Example: with market "A-B", a ticker for "C-D" is dropped, while messages with no market
        // (such as account or token prices) pass. Depth-stream messages skip this filter for every
        // market.
        if (!parsed.topic.topic.equalsIgnoreCase(DexTopic.TOPIC_BTRADEDEPTH)) {
          if (StringUtils2.isNotEmpty(parsed.topic.market))
            if (!market.equalsIgnoreCase(parsed.topic.market))
              return;
        }
        if (parsed.topic.topic.equalsIgnoreCase("account")) {
          // data arrives as a generic Gson map. It is written back to JSON and parsed again into
          // the typed class.
          LinkedTreeMap map = (LinkedTreeMap) parsed.data;
          String jsonMap = new Gson().toJson(map);
          BalanceDex balance = new Gson().fromJson(jsonMap, BalanceDex.class);
          accountStore.updateDexBalance(balance);
        } else if (parsed.topic.topic.equalsIgnoreCase("order")) {
          LinkedTreeMap map = (LinkedTreeMap) parsed.data;
          String jsonMap = new Gson().toJson(map);
          GetOrderDetailWebsocketResponse order = new Gson().fromJson(jsonMap, GetOrderDetailWebsocketResponse.class);
          if (order != null) {
            EventBus.getDefault().post(new EventBusOrder(EventBusType.DEXOrder, order.toHttpData().convert()));
          }
        } else if (parsed.topic.topic.equalsIgnoreCase("orderbook")) {

          // Only incremental updates are merged; the store places each one using its start and end
          // versions.
          if (parsed.topic.snapshot) {
            //throw out snapshot
            return;
          }
          //make sure it's the level user want to see.
          if (parsed.topic.level != depthLevel)
            return;
          LinkedTreeMap map = (LinkedTreeMap) parsed.data;
          String jsonMap = new Gson().toJson(map);
          GetDepthsResponse data = new Gson().fromJson(jsonMap, GetDepthsResponse.class);
          marketDataStore.mergeDepth(data, parsed.topic.market, parsed.endVersion, parsed.startVersion);
        } else if (parsed.topic.topic.equalsIgnoreCase("mixtrade")) {
          // data is a list of trade rows, passed on without further parsing.
          ArrayList dataArray = (ArrayList) parsed.data;
          marketDataStore.addTrades(dataArray, parsed.topic.market, true);
        } else if (parsed.topic.topic.equalsIgnoreCase("ticker")) {
          // Ticker data is a single row. It is wrapped in a one-element list because the store
          // takes lists, and the same is done for candles below.
          ArrayList<Object> dataArray = new ArrayList<>();
          dataArray.add(parsed.data);
          marketDataStore.updateTickers(dataArray);
        } else if (parsed.topic.topic.equalsIgnoreCase("candlestick")) {
          ArrayList<Object> dataArray = new ArrayList<>();
          dataArray.add(parsed.data);
          marketDataStore.updateKline(dataArray, parsed.topic.interval, parsed.topic.market);
        } else if (parsed.topic.topic.equalsIgnoreCase("ammpool")) {

          // The pool's data is passed as its toString text, keyed by the pool address from the
          // topic.
          AmmDataManager.getInstance(APP.getInstance()).updateSnapshotVolumes(parsed.topic.poolAddress, parsed.data.toString());
        } else if (parsed.topic.topic.equalsIgnoreCase("mixorder")) {

          if (parsed.topic.snapshot) {
            //throw out snapshot
            return;
          }
          //make sure it's the level user want to see.
          if (parsed.topic.level != depthLevel)
            return;
          LinkedTreeMap map = (LinkedTreeMap) parsed.data;
          String jsonMap = new Gson().toJson(map);
          GetDepthsResponse data = new Gson().fromJson(jsonMap, GetDepthsResponse.class);
          // When mergeDepth returns true, the book for that market is unsubscribed now and
          // subscribed again 2 seconds later at the current depth level.
          if (marketDataStore.mergeDepth(data, parsed.topic.market, parsed.endVersion, parsed.startVersion)) {
            resubscribeDepthLater(depthLevel, parsed.topic.market);
          }

        } else if (parsed.topic.topic.equalsIgnoreCase("crawltokenprices")) {
          try {
            // The raw message is parsed again with a Guava TypeToken so that data becomes a typed
            // token list rather than generic maps. Failures in this branch are swallowed here on
            // their own.
            ServerResponse2<CmcTokensTopic, List<SupportTokensResponse.SupportToken>> parsed2 =
                    gson.fromJson(message,
                            new TypeToken<ServerResponse2<CmcTokensTopic, List<SupportTokensResponse.SupportToken>>>() {
                            }.getType());
            Logger.e("testtokenws-receivecrawltokenprices===" + JsonUtil.toJson(parsed2.data));
            SupportTokenCache.getInstance(context).onTokensWebsocket(parsed2);
          } catch (Exception ee) {

          }


        } else if (parsed.topic.topic.equalsIgnoreCase(DexTopic.TOPIC_BTRADEDEPTH)) {

          // The whole parsed response is posted unchanged for the depth-stream subscribers.
          EventBus.getDefault().post(new EventBusData<ServerResponse>(EventBusType.CEX_BTRADE_DEPTH, parsed));
        } else if (parsed.topic.topic.equalsIgnoreCase(DexTopic.TOPIC_L2COMMON)) {
          // Only the VAULT_ACCOUNT_UPDATE action type posts an event; other action types and null
          // data are ignored.
          if (parsed.data != null) {
            LinkedTreeMap map = (LinkedTreeMap) parsed.data;
            String jsonMap = new Gson().toJson(map);
            L2CommonData data = new Gson().fromJson(jsonMap, L2CommonData.class);
            if (data != null) {
              if ("VAULT_ACCOUNT_UPDATE".equalsIgnoreCase(data.actionType)) {
                EventBus.getDefault().post(new EventBusBase(EventBusType.VAULT_WS_ACCOUNT));
              }
            }

          }
        }
      }


    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * A market equal to the current one, ignoring case, changes nothing. Otherwise the depth level
   * resets to 0 and subscribeMarket clears the queue, dropping anything still pending for the old
   * market.
   */
  public void changeMarket(String market) {
    if (market.equalsIgnoreCase(this.market))
      return;
    depthLevel = 0;
    subscribeMarket(apiKey, market);
    notifyMarkets(pendingMarkets, true);
  }


  // Currently does nothing.
  public void notifyMarkets(String[] markets_arg, boolean isForce) {
  }


  /**
   * Drives sendQueueData; it is created only by startQueueTimer and cleared only by
   * stopQueueTimer.
   */
  public Timer queueTimer;

  /**
   * synchronized, so a batch is built and sent before another call can take the next one. The op
   * for the request comes from the first item, so each batch goes out under a single op.
   */
  public final synchronized void sendQueueData() {
    Log.i("WebSocketdex", "sendQueueData  --  ");
    List<SubscriptionQueue.QueueItem> queryItems = getQueue().nextBatch();
    if (queryItems.size() == 0) {
      stopQueueTimer();
      return;
    }
    List topicsList = new ArrayList();
    for (int i = 0; i < queryItems.size(); i++) {
      topicsList.add(queryItems.get(i).topic);
    }
    SubScribeRequest request = SubScribeRequest.builder().
            op(queryItems.get(0).op).
            apiKey(apiKey).
            topics(topicsList).build();
    // Matches the lone account unsub that subscribeMarket queues first. When the queue hands it
    // out by itself, the request also sets unsubscribeAll.
    if (queryItems.get(0).topic.topic.equals(DexTopic.TOPIC_ACCOUNT) && queryItems.size() == 1) {
      if (queryItems.get(0).op.equalsIgnoreCase("unsub")) {
        request.unsubscribeAll = true;
      }
    }
    send(new Gson().toJson(request));
  }


  /**
   * Clears the queue and queues an account unsub first. It then queues subs for account, orders,
   * order book, candles at the current interval, trades, ticker, token prices in the selected
   * currency and the common topic for the contract wallet address. The AMM pool sub is queued
   * between the unsub and that main batch.
   */
  public void subscribeMarket(String apiKey, final String market) {
    subscriptionQueue.clear();
    WebsocketBaseTopic accountRequestDummy = new WebsocketBaseTopic();
    accountRequestDummy.setTopic(DexTopic.TOPIC_ACCOUNT);
    List<WebsocketBaseTopic> topics = new ArrayList<>();
    topics.add(accountRequestDummy);
    subscriptionQueue.addTopics(
            topics, "unsub", false
    );
    // Set before the topics are built, so handleMessage starts filtering data by the new market at
    // once.
    this.market = market;
    List<WebsocketBaseTopic> topics2 = new ArrayList<>();


    final WebsocketBaseTopic accountRequest = new WebsocketBaseTopic();
    accountRequest.setTopic(DexTopic.TOPIC_ACCOUNT);
    accountRequest.setUnsubscribeAll(true);
    accountRequest.v3 = true;
    topics2.add(accountRequest);


    final OrderTopic orderRequest = new OrderTopic();
    orderRequest.setMarket(market);
    orderRequest.setUnsubscribeAll(true);
    orderRequest.setTopic(DexTopic.TOPIC_ORDER);
    topics2.add(orderRequest);

    OrderBookTopic orderBookRequest = new OrderBookTopic();
    orderBookRequest.setMarket(market);
    orderBookRequest.setLevel(depthLevel);
    orderBookRequest.setUnsubscribeAll(true);
    // The topic chosen here decides which handleMessage branch receives the book. Only the
    // mixorder branch resubscribes when a merge asks for it.
    if (WalletManager.isAlwaysEnabled()) {
      orderBookRequest.setTopic(DexTopic.TOPIC_MIXORDER);
    } else {
      orderBookRequest.setTopic(DexTopic.TOPIC_ORDERBOOK);
    }
    topics2.add(orderBookRequest);


    CandlesTickTopic candlesticksRequest = new CandlesTickTopic();
    candlesticksRequest.setMarket(market);
    candlesticksRequest.setInterval(interval);
    candlesticksRequest.setUnsubscribeAll(true);
    candlesticksRequest.setTopic(DexTopic.TOPIC_CANDLESTICK);
    topics2.add(candlesticksRequest);

    TradeTopic trades = new TradeTopic();
    trades.setMarket(market);
    trades.setUnsubscribeAll(true);
    trades.setTopic(DexTopic.TOPIC_TRADE);
    topics2.add(trades);


    TickerTopic tickerRequest = new TickerTopic();
    tickerRequest.setMarket(market);
    tickerRequest.setTopic(DexTopic.TOPIC_TICKER);
    topics2.add(tickerRequest);

    CmcTokensTopic cmcTokensTopic = new CmcTokensTopic();
    cmcTokensTopic.setTopic(DexTopic.TOPIC_CRAWLTOKENPRICES);
    cmcTokensTopic.currency = CurrencyFormatter.getSelectedCurrency(context).getText();
    topics2.add(cmcTokensTopic);

    L2CommonTopic l2CommonTopic = new L2CommonTopic();
    l2CommonTopic.setTopic(DexTopic.TOPIC_L2COMMON);
    l2CommonTopic.address = WalletManager.getContractWalletAddress(context);
    topics2.add(l2CommonTopic);


    // The pool comes from the stored swap selection. If AmmDataManager has no market for that key,
    // no pool topic is queued.
    String selectedAMMInHome = (String) JsonStorage.getValue(context, "DEX_SWAP_CHOOSE_MARKET", "AMM-LRC-USDT");
    GetAmmMarketsResponse.AmmMarket selectedAMM = AmmDataManager.getInstance(APP.getInstance()).findMarket(selectedAMMInHome);
    if (selectedAMM != null) {
      subscribeAmmPool(selectedAMM.getAddress());
    }

    subscriptionQueue.addTopics(
            topics2, "sub", false
    );

    startQueueTimer();


  }

  /**
   * Queues a trade unsub for the given market only; the current market field is left unchanged.
   */
  public void unsubscribeTrade(String market) {

    WebsocketBaseTopic trades = new TradeTopic();
    trades.setMarket(market);
    trades.setUnsubscribeAll(true);
    trades.setTopic(DexTopic.TOPIC_TRADE);
    subscriptionQueue.addTopic(trades, "unsub", false);
    startQueueTimer();

  }

  /**
   * Queues a trade sub for the given market only; the current market field is left unchanged.
   */
  public void subscribeTrade(String market) {

    WebsocketBaseTopic trades = new TradeTopic();
    trades.setMarket(market);
    trades.setUnsubscribeAll(true);
    trades.setTopic(DexTopic.TOPIC_TRADE);
    subscriptionQueue.addTopic(trades, "sub", false);
    startQueueTimer();

  }

  /**
   * Builds the same topic name as subscribeOrderBookLevel, so the unsub matches the book that was
   * subscribed.
   */
  public void unsubscribeOrderBook(int level, String market) {

    OrderBookTopic orderBookRequest = new OrderBookTopic();
    orderBookRequest.setMarket(market);
    orderBookRequest.setLevel(level);
    if (WalletManager.isAlwaysEnabled()) {
      orderBookRequest.setTopic(DexTopic.TOPIC_MIXORDER);
    } else {
      orderBookRequest.setTopic(DexTopic.TOPIC_ORDERBOOK);
    }
    subscriptionQueue.addTopic(orderBookRequest, "unsub", false);
    startQueueTimer();
  }

  /**
   * Unsubscribes now and subscribes again 2000 ms later on a one-shot Timer that cancels itself
   * after running. The later subscribe also sets depthLevel to the level given here.
   */
  public void resubscribeDepthLater(final int level, final String market) {
    unsubscribeOrderBook(level, market);
    final Timer lsstop = new Timer();
    TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {
        subscribeOrderBookLevel(level, market);
        lsstop.cancel();
      }
    };
    lsstop.schedule(timerTask, 2000);
  }

  /**
   * depthLevel is updated before the sub is queued, so updates at the old level are dropped from
   * this point on.
   */
  public void subscribeOrderBookLevel(int level, String market) {
    this.depthLevel = level;
    OrderBookTopic orderBookRequest = new OrderBookTopic();
    orderBookRequest.setMarket(market);
    orderBookRequest.setLevel(level);
    if (WalletManager.isAlwaysEnabled()) {
      orderBookRequest.setTopic(DexTopic.TOPIC_MIXORDER);
    } else {
      orderBookRequest.setTopic(DexTopic.TOPIC_ORDERBOOK);
    }

    subscriptionQueue.addTopic(orderBookRequest, "sub", false);
    startQueueTimer();
  }

  /**
   * Clearing depthMarket stops onOpen from restoring the depth stream after a reconnect.
   */
  public void unsubscribeDepth(int level, String market) {
    depthMarket = null;
    OrderBookTopic orderBookRequest = new OrderBookTopic();
    orderBookRequest.setMarket(market);
    orderBookRequest.setLevel(level);
    orderBookRequest.setTopic(DexTopic.TOPIC_BTRADEDEPTH);
    subscriptionQueue.addTopic(orderBookRequest, "unsub", false);
    startQueueTimer();
  }

  /**
   * Requests 50 entries. The market is remembered so onOpen can resubscribe it after a reconnect.
   */
  public void subscribeDepth(int level, String market) {
    depthMarket = market;
    OrderBookTopic orderBookRequest = new OrderBookTopic();
    orderBookRequest.setMarket(market);
    orderBookRequest.setLevel(level);
    orderBookRequest.setCount(50);
    orderBookRequest.setTopic(DexTopic.TOPIC_BTRADEDEPTH);
    subscriptionQueue.addTopic(orderBookRequest, "sub", false);
    startQueueTimer();
  }


  /**
   * Stores the interval so that later subscribeMarket calls use it. The previous interval is not
   * unsubscribed here.
   */
  public void subscribeCandlesticks(String interval, String market) {
    this.interval = interval;
    CandlesTickTopic candlesticksRequest = new CandlesTickTopic();
    candlesticksRequest.setMarket(market);
    candlesticksRequest.setInterval(interval);
    candlesticksRequest.setTopic(DexTopic.TOPIC_CANDLESTICK);
    subscriptionQueue.addTopic(candlesticksRequest, "sub", false);

    startQueueTimer();

  }

  public void unsubscribeCandlesticks(String interval, String market) {
    CandlesTickTopic candlesticksRequest = new CandlesTickTopic();
    candlesticksRequest.setMarket(market);
    candlesticksRequest.setInterval(interval);
    candlesticksRequest.setTopic(DexTopic.TOPIC_CANDLESTICK);
    subscriptionQueue.addTopic(candlesticksRequest, "unsub", false);

    startQueueTimer();

  }

  /**
   * Queues a price sub for one currency; subscribeMarket also queues one for the selected
   * currency.
   */
  public void subscribeTokenPrices(String currency) {
    CmcTokensTopic cmcTokensTopic = new CmcTokensTopic();
    cmcTokensTopic.setTopic(DexTopic.TOPIC_CRAWLTOKENPRICES);
    cmcTokensTopic.currency = currency;
    subscriptionQueue.addTopic(cmcTokensTopic, "sub", false);
    startQueueTimer();
  }

  public void unsubscribeTokenPrices(String currency) {
    CmcTokensTopic cmcTokensTopic = new CmcTokensTopic();
    cmcTokensTopic.setTopic(DexTopic.TOPIC_CRAWLTOKENPRICES);
    cmcTokensTopic.currency = currency;
    subscriptionQueue.addTopic(cmcTokensTopic, "unsub", false);
    startQueueTimer();
  }

  /**
   * An empty address queues nothing. Otherwise a snapshot topic is queued for the pool.
   */
  public void subscribeAmmPool(String poolAddress) {
    if (StringUtils2.isEmpty(poolAddress))
      return;

    List<WebsocketBaseTopic> topics = new ArrayList<>();
    AmmPollTopic ammPollTopic = new AmmPollTopic();
    ammPollTopic.setPoolAddress(poolAddress);
    ammPollTopic.setSnapshot(true);
    ammPollTopic.setTopic(DexTopic.TOPIC_SNAPSHOT);
    topics.add(ammPollTopic);
    subscriptionQueue.addTopics(
            topics, "sub", false
    );
    startQueueTimer();
  }

  public SubscriptionQueue getQueue() {
    return subscriptionQueue;
  }

  /**
   * Maps the stored chart selector type to an interval string. For example, a stored 3 gives
   * FIFTEEN_MIN, and a missing value uses the default 5, which gives ONE_HOUR. Unlisted values
   * such as 0 or 11 also fall back to ONE_HOUR.
   */
  public final void refreshChartInterval() {
    int type = (int) JsonStorage.getValue(context, "chart_selector_type", 5);
    switch (type) {
      case 12:
        interval = Interval.LINE.getDescription();
        break;
      case 1:
        interval = Interval.ONE_MIN.getDescription();
        break;
      case 2:
        interval = Interval.FIVE_MIN.getDescription();
        break;
      case 3:
        interval = Interval.FIFTEEN_MIN.getDescription();
        break;
      case 4:
        interval = Interval.THIRTY_MIN.getDescription();
        break;
      case 5:
        interval = Interval.ONE_HOUR.getDescription();
        break;
      case 6:
        interval = Interval.TWO_HOURS.getDescription();
        break;
      case 7:
        interval = Interval.FOUR_HOURS.getDescription();
        break;
      case 8:
        interval = Interval.TWELVE_HOURS.getDescription();
        break;
      case 9:
        interval = Interval.ONE_DAY.getDescription();
        break;
      case 10:
        interval = Interval.ONE_WEEK.getDescription();
        break;
      default:
        interval = Interval.ONE_HOUR.getDescription();
        break;
    }
  }
}
