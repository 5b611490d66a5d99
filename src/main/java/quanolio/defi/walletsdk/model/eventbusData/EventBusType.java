/*
 * Table of integer event codes, grouped by feature: wallet creation, balances, DEX, vaults,
 * guardians, backups, red packets and more. The fields are public static but not final, so they
 * are not compile-time constants. They cannot be switch case labels, receivers must compare them
 * with == or if chains, and assigning one at runtime changes that code for every sender and
 * receiver at once. No value appears twice in this class.
 */
package quanolio.defi.walletsdk.model.eventbusData;

public class EventBusType
{
    /**
     * Before adding a code, check the number against the whole class. Groups are not laid out in
     * order, and small values from different features sit next to each other.
     */
    public static int WalletCreated = 10;

    //删除创建队列
    public static int Wallet_CreateQueue_Finish = 200;

    public static int WalletCreateCompleteUnsafe = 16;

    public static int WalletCreateFailed = 17;

    //激活帐号错误时剔除数据
    public static int ActivateWalletClose = 203;

    //主界面下拉刷新，取消待处理条目的可见性
    public static int MainPagePendingGone = 18;

    //刷新个人页面的版本通知消息红点
    public static int UpdateAboutRedPoint = 19;

    //激活账号相关状态切换
    public static int WalletStartConnect = 30;
    public static int WalletStatusUpdate = 31;
    public static int WalletChange = 32;
    public static int WalletCreateSuccess = 33;
    public static int WalletStatusToNext = 34;

    /**
     * LOCAL_UPDATED, MAIN_SCROLL_TOP, RN_MESSAGE and Open_DexUpdateDialog together fill 10000 to
     * 10003, though they are declared far apart.
     */
    public static int LOCAL_UPDATED = 10001;

    public static int MAIN_SCROLL_TOP = 10002;

    //App前后台切换
    public static int APPLifeChange = 1000;


    /**通知数据处理**/
    //钱包密码修改成功
    public static int PWDChangeSuccess = 100;

    //ntf 余额刷新
    public static int NftBalanceUpdate = 101;
    //ntf power余额和账户的总余额刷新
    public static int NftWalletBalanceUpdate = 103;

    public static int TotalBalanceDexUpdate = 104;

    //Defi余额刷新
    public static int DefiBalanceUpdate = 400;

    public static int CURRENCY_CHANGED = 108;

    //钱包余额刷新
    public static int WalletBalanceUpdate = 50;
    public static int WalletTxUpdate = 51;
    public static int TotalBalanceUpdate = 52;
    public static int DailyLimitUpdate = 53;
    public static int OperationRecordUpdate = 54; // 执行完成交易更新
    public static int WalletBalanceHistory = 55;
    public static int ShowTestInfo = 56;
    public static int MigrateV31NoAccount = 57;
    public static int ApproveRequestUpdated = 58;
    public static int OperationNFTRecordUpdate = 59;     // 开盲盒

    //DEX交互
    public static int DEXChangeItem = 4;    //交易item变化刷新
    public static int DEXBalanceDataRefresh = 1; //状态变化刷新了一下 [数据库推送、本身增加、购买成功等]
    public static int DEXBalanceTicker = 2;//dex价格接口返回
    public static int WalletConnectApproved = 61;//WalletConnect授权返回

    //邮箱通知逻辑
    public static int NotifySwitchOpened = 62;

    public static int WalletEnsBindSuccess = 68;
    public static int WalletEnsBindError = 69;
    public static int WalletEnsBinding = 70;
    public static int WalletDataclear = 71;
    //首页新功能，升级提醒
    public static int FunctionCheckUpdated = 64;
    public static int Show_Hide_money = 65;//显示隐藏
    public static int ChangeShowLayer = 66;//Layer取消选择
    public static int WalletPacketStatusUpdate = 67;//红包状态变更

    public static int CancelCreate = 63;
    public static int GasEstimateBack = 1300;

    public static int VAULT_WS_ACCOUNT = 2009;

    //跳转到dex，更新弹窗
    public static int Open_DexUpdateDialog = 10000;

    public static int Walletconnected = 801;

    public static int GuidepageLayer2Click = 700;

    /**
     * These three app-wide codes are far above every other value here. RestartAPP is two below
     * ExitAPP and ClearDataToEmpty is one below it.
     */
    public static int ExitAPP = 16777215;
    public static int RestartAPP = 16777213;
    public static int ClearDataToEmpty = 16777214;

    /**
     * Different from EventBusPwd.Transfer, which is a pay_type value of 1 held in a separate
     * field, not an event code.
     */
    public static int Transfer_finish = 300;
    public static int Transfer_pay = 301;

    /**
     * The 200 block mixes wallet and DEX steps: 200 queue finish, 201 and 202 DEX creation, 203
     * activation close, 204 DEX open account.
     */
    public static int DexCreateStepTwo = 201;

    public static int DexIsOpenAccount = 204;

    /**
     * Together with Walletconnected declared above, the WalletConnect codes fill 800 to 804.
     */
    public static int Walletconnect_request = 800;
    public static int Walletconnect_dis = 802;
    public static int Walletconnect_dapp_request = 803;
    public static int Walletconnect_dapp_txhash = 804;

    public static int NotificationJsonUpdate = 401;

    //聚合后没有groupId,展示所有报价
    public static int DEXChangeMarketNoChangeItem = 20;
    /**
     * Shares the value 11 with EventBusPwd.ADD_GUARDIAN_NONCE_RETRY, but that one is a pay_type
     * value kept in its own field.
     */
    public static int DEXTRANSFERSuccess = 11;

    public static int DexSpotChangeBuySell = 1103;

    /**
     * With the buy/sell codes at 1103 and 1104, the fragment and spot codes fill 1100 to 1105.
     */
    public static int FragmentChange_Main = 1100;
    public static int FragmentChange_Quotation = 1101;
    public static int FragmentChange_Trade = 1102;
    public static int DexSpotChangeBuySellCloseDetails = 1104;
    public static int FragmentChange_Vault = 1105;
    //市场相关
    public static int DEXBalanceFeeRewardsRefresh = 106;
    public static int DEXBalanceRedPacketRefresh = 105;
    public static int DEXFeeRewardsClaimSuccess = 107;
    public static int DEXBalanceHistoryRefresh = 14;//historoy

    public static int DEXKline = 3;           //k线

    public static int DEXOrder = 5;//订单更新成功

    public static int DEXOrderbook = 6;//定时请求

    public static int DEXCreate = 7;//创建

    public static int DEXMarketFills = 8;//成交记录

    public static int DEXMarket = 9;//市场

    public static int DEXDepthKline = 12;//深度K线

    public static int DexCreateFirstShowInfo = 202;//第一次创建钱包,展示信息

    //Gas相关
    public static int USEROP_GASUP_SUCCESS = 2300;
    public static int USEROP_LOCAL_RECORD_CHANGE = 2301;
    public static int USEROP_GASTANK_BALANCE_REFRESH = 2302;

    //活期理财refresh
    public static int VAULT_TOKEN_REFRESH = 2000;
    public static int VAULT_MARKET_REFRESH = 2001;
    public static int VAULT_ACCOUNT_REFRESH = 2002;
    public static int VAULT_BALANCE_REFRESH = 2003;
    public static int VAULT_STATUS_SUCCESS = 2004;
    public static int VAULT_STATUS_CLOSE = 2005;
    public static int VAULT_STATUS_FAILED = 2006;
    public static int VAULT_ACCOUNT_CLOSE_SUBMIT = 2007;
    public static int VAULT_CMC_REFRESH = 2008;



    //二级页面DEFI
    public static int Defi_MyRewards = 1400;
    public static int DEFI_MARKETS = 1401;

    //amm
    public static int Amm_Markets = 601;
    public static int Amm_Snapshot = 602;
    public static int DEXChangeSwapMarket = 603;
    public static int Amm_Poolstatus = 604;
    public static int Amm_Snapshot_WebSocket = 605;
    public static int Amm_MyRewards = 606;
    //发起双币交易
    public static int DUAL_ORDER_SUCCESS = 1501;
    //双币行权
    public static int DUAL_REWARDS = 1502;
    //请求中
    public static int DUAL_ORDER_DONE = 1503;
    //双币订单列表 定期理财列表
    public static int DUAL_OVERVIEW = 1504;
    //双币 刷新交易列表
    public static int DUAL_REFRESH_TRANSACTION = 1505;



    //NFT 小铃铛——公告
    public static int NOTIFICATION_ANNOUNCEMENT_UNREAD_COUNT_REFRESH = 2100;
    //NFT 小铃铛——其他
    public static int NOTIFICATION_UNREAD_COUNT_REFRESH = 2101;
    //NFT 小铃铛——其他未处理
    public static int NOTIFICATION_UNHANDLED_SYSTEM_REFRESH = 2102;
    //NFT 小铃铛——其他未处理主界面刷新
    public static int NOTIFICATION_UNHANDLED_SYSTEM_MAIN_REFRESH = 2103;


    public static int STAKE_PRODUCT_REFRESH = 1700;

    /**
     * These follow APPLifeChange at 1000.
     */
    public static int Hebao2FaStatusRefresh=1001;
    public static int Hebao2FaConfigRefresh=1002;
    public static int Hebao2FaPwdEffectiveAt=1003;

    /**
     * CEX_BTRADE_DEPTH sits in the small DEX range at 21 rather than next to the other CEX codes
     * at 1800 and 1801.
     */
    public static int CEXMarket=1800;
    public static int SUPPORT_TOKENS=1801;
    public static int CEX_BTRADE_DEPTH=21;

    /**
     * Guardian and request codes, counting those declared below, fill 500 to 505.
     */
    public static int Guardian_level_change =500;//等级变化

    public static int GUARDIAN_STATUS_REFRESH=503;//guardian状态更新

    public static int GUARDIAN_CLOSE_MID=504;

    public static int WA_REQUEST_LIST_REFRESH=505;

    //--------------恢复AA控制权刷新--------------//
    public static int UPGRADE_CONTRACT_REFRESH=1900;

    public static int GuardianNeedApprove =501;
    public static int GuardianAddClose =502;

    //----------MM-------------------------
    public static int DappConfigRefresh=1202;//Dapp列表
    public static int DappConfigRefresh2=1207;//Dapp列表
    public static int DeleteWalletSuccess=1203;
    public static int StaticConfigRefresh=1201;//静态配置
    public static int NetworkConfigRefresh=1204;//网络配置
    public static int TaikoTaskConfigRefresh=1205;
    public static int SuperUserConfigRefresh=1206;

    //----------Google Cloud -------------------------
    public static int GoogleBackupError=1600;//备份出错，返回重试
    public static int GoogleBackupErrorWithoutAuthorization=1602;
    public static int GoogleBackupErrorNetWork=1603;
    public static int GoogleBackupSuccess=1601;//备份成功,结束界面

    public static int MnemonicBackupError=1604;//三种备份按钮返回local，出错，返回重试
    public static int MnemonicBackupSuccess=1605;//备份成功,结束界面
    public static int MnemonicBackupSkip=1606;
    public static int MnemonicBackupBack=1609;

    public static int ImportWalletError=1608;//出错
    public static int ImportWalletSuccess=1607;//成功

    //Red sdk
    public static int RedPacketSendSuccess=900;
    public static int RedPacketOpenSuccess=901;
    public static int RedPacketBlindBoxOpenSuccess=902;
    public static int RedPacketNftClaimSuccess=903;
    public static int RedPacketTokenBlindBoxOpenSuccess=904;
    public static int RedPacketAddTargets=905;


    public static int RN_MESSAGE = 10003;

    public static int RN_RESTART_MAIN = 2201;//重启页面

}
