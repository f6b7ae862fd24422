/*
 * Lists the email connection security modes, each with a numeric code from 1 to 4, a description
 * key ending in "label" and a show flag that is true for all four. Each is* method matches a
 * single constant, so STARTTLS answers false to isTLS.
 */
package br.com.zenmeren.me;

/**
 * Esta classe é usada para padronizar os 4 possíveis tipos de segurança de uma
 * empresa.
 * 
 */
public enum SecurityType {
    /**
     * Nenhum tipo de segurança definido.
     */
    NONE(1, 
            "oobj.painel.sistema.configuracoes.email.none.label", 
                true),
    /**
     * SECURE SOCKET LAYER
     */
    SSL(2, 
            "oobj.painel.sistema.configuracoes.email.ssl.label", 
                true),
    /**
     * TRANSPORT LAYER SECURITY
     */
    TLS(3, 
            "oobj.painel.sistema.configuracoes.email.tls.label", 
                true),
    /**
     * START TRANSPORT LAYER SECURITY
     */
    STARTTLS(4, 
            "oobj.painel.sistema.configuracoes.email.starttls.label", 
                true);

    /**
     * Numeric code for each constant, from 1 for NONE to 4 for STARTTLS; unlike ordinal(), it
     * starts at 1.
     */
    private final Integer value;
    private final String descricao;
    private final Boolean show;

    private SecurityType(
            Integer value, 
            String descricao, 
            Boolean show) {
        this.value = value;
        this.descricao = descricao;
        this.show = show;
    }
    
    public Integer getValue() {
        return value;
    }

    public String getDescricao() {
        return descricao;
    }

    public Boolean getShow() {
        return show;
    }

    /**
     * Returns the same field as getShow.
     */
    public Boolean isShow() {
        return this.show;
    }
    
    public Boolean isSSL() {
        switch (this) {
            case SSL:
                return true;
            default:
                return false;
        }
    }

    public Boolean isTLS() {
        switch (this) {
            case TLS:
                return true;
            default:
                return false;
        }
    }

    public Boolean isStartTls() {
        // For enum constants, equals compares by identity, giving the same result as the switch
        // used in isSSL and isTLS.
        if (this.equals(STARTTLS)) {
            return true;
        }

        return false;
    }

}
