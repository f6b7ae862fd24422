package br.com.zenmeren.nfe.util.ativacao;

/**
 * Classe usada para conter os dados do XML de ativação
 */
public class XmlAtivacaoDTO
{
    /**
     * Kept as the encrypted activation key; nothing in this class decrypts it.
     */
    private final String chaveAtivacaoAtualEncriptada;// Chave de ativação do sistema contida em arquivo de ativação
    private final String filialCnpj; // CPF/CNPJ do cliente para registrar a filial correta
    private final String idSistema; // Sistema desejado para ativação
    private final String urlServicoAtivacao; // URL a ser conectada para buscar chave de ativação
    /**
     * May be null, meaning no proxy configuration was given.
     */
    private final ProxyAtivacaoDTO proxyAtivacaoDTO;// Objeto com as informacoes de configuracao do proxy para ativacao
    
    /**
     * Fields are final and set once here; a null proxy DTO is handled by the proxy getters.
     */
    public XmlAtivacaoDTO( String chaveAtivacaoAtualEncriptada, String filialCnpj, String idSistema, String urlServicoAtivacao, ProxyAtivacaoDTO proxyAtivacaoDTO )
    {
        this.chaveAtivacaoAtualEncriptada = chaveAtivacaoAtualEncriptada;
        this.filialCnpj = filialCnpj;
        this.idSistema = idSistema;
        this.urlServicoAtivacao = urlServicoAtivacao;
        this.proxyAtivacaoDTO = proxyAtivacaoDTO;
    }

    public String getChaveAtivacaoAtualEncriptada()
    {
        return chaveAtivacaoAtualEncriptada;
    }

    public String getFilialCnpj()
    {
        return filialCnpj;
    }
    
    public String getIdSistema()
    {
        return idSistema;
    }

    public String getUrlServicoAtivacao()
    {
        return urlServicoAtivacao;
    }
    
    /**
     * With no proxy DTO, reports that no proxy is used. The other proxy getters likewise return
     * false, an empty string or port 0 instead of throwing.
     */
    public Boolean getUsarProxy()
    {
        return proxyAtivacaoDTO != null ? proxyAtivacaoDTO.getUsarProxy() : false;
    }

    public String getProxyHost()
    {
        return proxyAtivacaoDTO != null ? proxyAtivacaoDTO.getProxyHost() : "";
    }

    public Integer getProxyPort()
    {
        return proxyAtivacaoDTO != null ? proxyAtivacaoDTO.getProxyPort() : 0;
    }

    public Boolean getProxyAuth()
    {
        return proxyAtivacaoDTO != null ? proxyAtivacaoDTO.getProxyAuth() : false;
    }

    public String getProxyUser()
    {
        return proxyAtivacaoDTO != null ? proxyAtivacaoDTO.getProxyUser() : "";
    }

    public String getProxyPass()
    {
        return proxyAtivacaoDTO != null ? proxyAtivacaoDTO.getProxyPass() : "";
    }

    public Boolean getProxyNtlm()
    {
        return proxyAtivacaoDTO != null ? proxyAtivacaoDTO.getProxyNtlm() : false;
    }
    
    public Boolean getProxyForcarHeader()
    {
        return proxyAtivacaoDTO != null ? proxyAtivacaoDTO.getProxyForcarHeader() : false;
    }
}
