/*
 * Stand-in for the language file server (not the real service): the app's LanguageManager reads
 * Language/Android/<app version>/config.json (each language's file and its version) and then the
 * chosen language's file, an Android string resources XML keyed by the app's string names. Served
 * from the backend stand-in's address (QuanolioApiConfig.putServer points a server type's language
 * files at its API host); the files are BackendState.languageFiles, the versions BackendState.languages.
 * English is the app's own (res/), so it has no file here.
 */
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LanguageRoutes {
    /** The app version whose folder the server holds (LanguageManager.getVersion). */
    static final String APP_VERSION = "3.7.8.296";
    static final String FOLDER = "Language/Android/" + APP_VERSION + "/";

    /** The string names of the screens a person sees first: the main screen's tabs, the no-wallet home, the settings pages. */
    static final String[] KEYS = {"assets", "trade", "value_text_038a", "vault", "main_main_005e",
            "guidepage_page_1_title", "guidepage_page_1_subtitle", "create_wallet", "label_import_wallet",
            "top_layout", "setting_five", "setting_four", "setting_six", "setting_one", "setting_two", "setting_three",
            "price_colours", "display_currency", "payment_methods", "security", "app_language", "hide_amounts",
            "hide_small_balances", "app_notifications", "dark_mode", "confirm", "cancel",
            "dapp_setting_item", "share_analytics", "swap_second_confirm", "classic_trade_page", "data_security",
            "encrypt_with_multiple_method"};

    /** Each language the app lists (LanguageManager.init) but English, by its code: the texts of KEYS in order. */
    static final Map<String, String[]> TEXTS = Map.of(
            "zh-TW", new String[]{"資產", "交易", "賺幣", "金庫", "任務",
                    "你的智能錢包", "使用安全、易於恢復、手續費低", "創建錢包", "導入錢包",
                    "設定", "通用設定", "安全", "錢包管理", "關於", "幫助", "鎖定錢包",
                    "漲跌顏色", "顯示貨幣", "支付方式", "安全", "語言", "隱藏金額",
                    "隱藏小額資產", "通知", "深色模式", "確認", "取消",
                    "DApp 設定", "分享使用數據", "兌換二次確認", "經典交易頁面", "你的數據保持安全", "多重方式保護"},
            "pt", new String[]{"Ativos", "Negociar", "Ganhar", "Cofre", "Tarefas",
                    "Sua carteira inteligente", "Segura, fácil de recuperar e com taxas baixas", "Criar carteira", "Importar carteira",
                    "Configurações", "Configurações gerais", "Segurança", "Gerenciador de carteiras", "Sobre", "Ajuda", "Bloquear carteira",
                    "Cores de alta e baixa", "Moeda de exibição", "Formas de pagamento", "Segurança", "Idioma", "Ocultar valores",
                    "Ocultar saldos pequenos", "Notificações", "Modo escuro", "Confirmar", "Cancelar",
                    "Configurações de DApp", "Compartilhar dados de uso", "Confirmar trocas duas vezes", "Página de negociação clássica",
                    "Seus dados ficam seguros", "Protegida de várias formas"},
            "tr", new String[]{"Varlıklar", "İşlem", "Kazan", "Kasa", "Görevler",
                    "Akıllı cüzdanınız", "Kullanımı güvenli, kurtarması kolay, düşük ücretli", "Cüzdan oluştur", "Cüzdanı içe aktar",
                    "Ayarlar", "Genel ayarlar", "Güvenlik", "Cüzdan yöneticisi", "Hakkında", "Yardım", "Cüzdanı kilitle",
                    "Fiyat renkleri", "Görüntüleme para birimi", "Ödeme yöntemleri", "Güvenlik", "Dil", "Tutarları gizle",
                    "Küçük bakiyeleri gizle", "Bildirimler", "Karanlık mod", "Onayla", "İptal",
                    "DApp ayarları", "Kullanım verilerini paylaş", "Takasları iki kez onayla", "Klasik işlem sayfası",
                    "Verileriniz güvende kalır", "Çeşitli yollarla korunur"},
            "fr", new String[]{"Actifs", "Trader", "Gagner", "Coffre", "Tâches",
                    "Votre portefeuille intelligent", "Sûr, facile à récupérer et à frais réduits", "Créer un portefeuille", "Importer un portefeuille",
                    "Paramètres", "Paramètres généraux", "Sécurité", "Gestion des portefeuilles", "À propos", "Aide", "Verrouiller le portefeuille",
                    "Couleurs de hausse et de baisse", "Devise d'affichage", "Moyens de paiement", "Sécurité", "Langue", "Masquer les montants",
                    "Masquer les petits soldes", "Notifications", "Mode sombre", "Confirmer", "Annuler",
                    "Paramètres DApp", "Partager les statistiques d'utilisation", "Confirmer deux fois les échanges", "Page de trading classique",
                    "Vos données restent protégées", "Protégé de plusieurs façons"},
            "spa", new String[]{"Activos", "Operar", "Ganar", "Bóveda", "Tareas",
                    "Tu billetera inteligente", "Segura, fácil de recuperar y con comisiones bajas", "Crear billetera", "Importar billetera",
                    "Ajustes", "Ajustes generales", "Seguridad", "Gestor de billeteras", "Acerca de", "Ayuda", "Bloquear billetera",
                    "Colores de precios", "Moneda de visualización", "Métodos de pago", "Seguridad", "Idioma", "Ocultar importes",
                    "Ocultar saldos pequeños", "Notificaciones", "Modo oscuro", "Confirmar", "Cancelar",
                    "Ajustes de DApp", "Compartir datos de uso", "Confirmar intercambios dos veces", "Página de trading clásica",
                    "Tus datos están seguros", "Protegido de varias formas"});

    private LanguageRoutes() {
    }

    /** A language's file as the server keeps it: string resources, an apostrophe escaped as Android's files escape it. */
    static String file(String[] texts) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (int i = 0; i < KEYS.length; i++) {
            String text = texts[i].replace("&", "&amp;").replace("<", "&lt;").replace("'", "\\'");
            xml.append("    <string name=\"").append(KEYS[i]).append("\">").append(text).append("</string>\n");
        }
        return xml.append("</resources>\n").toString();
    }

    static void register(StubBackend b) {
        BackendState s = b.state;
        TEXTS.forEach((local, texts) -> {
            s.languages.putIfAbsent(local, 1L);
            s.languageFiles.putIfAbsent(local + ".xml", file(texts));
        });
        // the config: each language's file and version; the app downloads a file whose version is above the one it holds
        b.route("GET", FOLDER + "config.json", r -> {
            List<Map<String, Object>> locals = new ArrayList<>();
            s.languages.forEach((local, version) -> locals.add(Map.of("local", local, "file", local + ".xml", "version", version)));
            return new StubBackend.Raw(Map.of("version", APP_VERSION, "locals", locals));
        });
        for (String local : s.languages.keySet()) {
            b.route("GET", FOLDER + local + ".xml", r -> {
                String xml = s.languageFiles.get(local + ".xml");
                if (xml == null) throw new StubBackend.ApiError(404, "no language file");
                return new StubBackend.Raw(xml.getBytes(StandardCharsets.UTF_8));
            });
        }
    }
}
