/*
 * Renews a branch's activation key. It reloads the branch, decodes the stored encrypted key, asks
 * the activation service for a replacement, and accepts the result only after checks on holder and
 * expiry. An accepted key is written to the branch parameters, saved through the DAO and pushed
 * into the shared MatrizAtivacao, and its limit date is returned to the caller. The service URL
 * and proxy settings come from the KeyedConfigAmbiente, and the HTTP client and matrix are
 * singletons taken at construction. A missing, unreachable or rejected key is logged and yields
 * null.
 */
package br.com.zenmeren.nfe.util.ativacao;

import br.com.zenmeren.geradorchaveativacao.ChaveAtivacao;
import br.com.zenmeren.geradorchaveativacao.MatrizAtivacao;
import br.com.zenmeren.nfe.KeyedConfigAmbiente;
import br.com.zenmeren.nfe.MEConfig;
import br.com.zenmeren.nfe.ProxyConfig;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.entidade.EParametrosFilial;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.utils.core.dao.DaoServiceImpl;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;
import org.w3c.dom.Document;

/**
 * Package-private. An instance serves one branch, identified by the id captured at construction.
 */
class AtivacaoBatchExecutor {
    private static final Logger LOGGER = Logger.getLogger(AtivacaoBatchExecutor.class);

    /**
     * Only the id is kept, so each search reloads the branch from the database and sees its latest
     * stored key.
     */
    protected Long idFilial;
    private String idSistema;
    private MatrizAtivacao matrizAtivacao;
    private AtivacaoHttpClient ativacaoHttpClient;
    private DaoServiceImpl daoService;
    private KeyedConfigAmbiente meConfig;

    /**
     * Convenience constructor that wires a new JPA-backed DAO and the MEConfig singleton; the
     * four-argument form lets both be supplied instead. filial must be non-null because its id is
     * read immediately.
     */
    AtivacaoBatchExecutor(String idSistema, EFilial filial) {
        this(idSistema, filial, new DaoServiceImpl(new JpaDaoImplJse()), MEConfig.getInstance());
    }

    AtivacaoBatchExecutor(String idSistema, EFilial filial, DaoServiceImpl daoService,
            KeyedConfigAmbiente meConfig) {
        this.idSistema = idSistema;
        this.idFilial = filial.getId();
        matrizAtivacao = MatrizAtivacao.getInstance();
        ativacaoHttpClient = AtivacaoHttpClient.getInstance();
        this.daoService = daoService;
        this.meConfig = meConfig;
    }

    private void persistirNovaChaveAtivacaoBanco(EFilial filial) {
        daoService.alterar(filial.getParametros());
        LOGGER.debug(String.format("Chave de ativação para a empresa/filial com CNPJ %s persistida no banco de dados.",
                filial.getCnpj().getWithMask()));
    }

    /**
     * Must run after the new encrypted key has been set on the branch parameters, because it
     * decodes the key from there rather than receiving it as an argument.
     */
    private void persistirNovaDataChaveAtivacaoMatrizAtivacao(EFilial filial) {
        ChaveAtivacao cv = ChaveAtivacao.fromChaveEncriptada(filial.getParametros().getChaveAtivacao());
        matrizAtivacao.setChaveAtivacao(cv);
        LOGGER.debug(String.format("Chave de ativação para a empresa/filial com CNPJ %s atualizada na matriz de ativação.",
                filial.getCnpj().getWithMask()));
    }

    /**
     * Consulta se existe nova chave de ativação para a filial em questão.
     * Salva no banco a nova chave encriptada se houver.
     * 
     * @return A data limite da nova chave gerada. Será {@code null} se não conseguiu gerar.
     */
    Calendar executarBusca() {
        EFilial filial = (EFilial) daoService.consultar(EFilial.class, idFilial);
        LOGGER.debug(String.format("Iniciando execução da busca de chave de ativação para a empresa/filial com CNPJ %s",
                filial.getCnpj().getWithMask()));
        Calendar dataNovaChaveAtivacao = null;

        // Starts as now. When a key exists it is overwritten with the current key's limit day at
        // 23:59:59, so comparisons treat the whole last day as valid.
        Calendar dataAtualChaveAtivacao = Calendar.getInstance();
        EParametrosFilial p = filial.getParametros();
        // Without an initial key there is nothing to renew: no request is sent and the method
        // returns null.
        if (StringUtils.isBlank(p.getChaveAtivacao())) {
            LOGGER.debug(String.format(
                    "Filial '%s-%s' nao tem chave de ativacao inicial cadastrada. "
                            + "Insira a primeira chave de ativação para que seja possivel realizar atualizacao automatica.",
                    filial.getEEmpresa().getNomeExibicao(), filial.getCnpj()));
        } else {
            ChaveAtivacao cv = ChaveAtivacao.fromChaveEncriptada(p.getChaveAtivacao());
            // Kept unmasked so it can be compared with the holder of the returned key.
            String cnpjCpfAtualChaveAtivacao = cv.getCnpjCpf().getNoMask();

            Calendar cal = Calendar.getInstance();
            cal.setTime(cv.getDataLimite());
            int diaDataAtualChaveAtivacao = cal.get(Calendar.DATE);
            int mesDataAtualChaveAtivacao = cal.get(Calendar.MONTH);
            int anoDataAtualChaveAtivacao = cal.get(Calendar.YEAR);

            dataAtualChaveAtivacao.set(anoDataAtualChaveAtivacao, mesDataAtualChaveAtivacao, diaDataAtualChaveAtivacao,
                    23, 59, 59);

            XmlAtivacaoDTO xmlAtivacaoDTO = retornaXmlAtivacaoDTO(filial);

            // A null document is treated as a failed request; it is logged and leads to a null
            // result.
            Document xmlAtivacaoRetornado = ativacaoHttpClient.obterXMLAtivacao(xmlAtivacaoDTO);

            if (xmlAtivacaoRetornado != null) {
                BuscarChaveAtivacaoDTO buscarChaveAtivacaoDTO = AtivacaoUtils.obterNovaChaveAtivacaoEncriptada(
                        xmlAtivacaoRetornado, xmlAtivacaoDTO.getFilialCnpj(), idSistema);

                String novaChaveAtivacaoEncriptada = buscarChaveAtivacaoDTO.getChaveAtivacaoNova();

                if (novaChaveAtivacaoEncriptada != null) {
                    ChaveAtivacao ncv = ChaveAtivacao.fromChaveEncriptada(novaChaveAtivacaoEncriptada);

                    // The key is stored only if validation passes. A rejected key leaves the
                    // database and matrix untouched, and the method returns null.
                    if (validarChave(ncv, cnpjCpfAtualChaveAtivacao, dataAtualChaveAtivacao)) {
                        // Set before both persistence steps, because the DAO saves these
                        // parameters and the matrix update reads the key back from them.
                        filial.getParametros().setChaveAtivacao(novaChaveAtivacaoEncriptada);

                        persistirNovaChaveAtivacaoBanco(filial);
                        persistirNovaDataChaveAtivacaoMatrizAtivacao(filial);

                        LOGGER.info(String.format("Nova chave de ativacao obtida para '%s-%s'.",
                                filial.getEEmpresa().getNomeExibicao(), filial.getCnpj()));

                        // Returned as the raw limit carried by the new key, not normalized to the
                        // end of the day.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(ncv.getDataLimite());

                        dataNovaChaveAtivacao = calendar;
                    }
                } else {
                    LOGGER.debug("Nova chave de ativação (encriptada) está nula.");
                }
            } else {
                LOGGER.debug("XML está nulo (problema com a URL de ativacao).");
            }
        }

        LOGGER.debug(String.format("Execução da busca de chave de ativação para a empresa/filial com CNPJ %s finalizada.",
                filial.getCnpj().getWithMask()));
        return dataNovaChaveAtivacao;
    }

    /**
     * Applies three checks in order and stops at the first failure, logging why. The new key must
     * have the same CNPJ/CPF as the current key. Its limit must not be earlier than the current
     * one, and must be no more than 13 months past it. Both limits are compared at 23:59:59 of
     * their day.
     */
    private boolean validarChave(ChaveAtivacao ncv, String cnpjCpfAtualChaveAtivacao, Calendar dataAtualChaveAtivacao) {
        String cnpjCpfNovaChaveAtivacao = ncv.getCnpjCpf().getNoMask();

        Calendar cal = Calendar.getInstance();
        cal.setTime(ncv.getDataLimite());
        int diaDataNovaChaveAtivacao = cal.get(Calendar.DATE);
        // Adding one here and subtracting it in set leaves the month unchanged, since Calendar
        // months are zero-based.
        int mesDataNovaChaveAtivacao = cal.get(Calendar.MONTH) + 1;
        int anoDataNovaChaveAtivacao = cal.get(Calendar.YEAR);
        Calendar dataNovaChaveAtivacao = Calendar.getInstance();
        dataNovaChaveAtivacao.set(anoDataNovaChaveAtivacao, mesDataNovaChaveAtivacao - 1, diaDataNovaChaveAtivacao, 23,
                59, 59);

        // Não pode permitir gravar uma nova chave se o cnpj/cpf retornado for diferente do cnpj/cpf que foi mandado
        // para consulta
        if (!cnpjCpfAtualChaveAtivacao.equals(cnpjCpfNovaChaveAtivacao)) {
            LOGGER.error(String.format(
                    "Numero do CNPJ / CPF retornado na nova chave de ativacao nao confere com o numero enviado.\n"
                            + "Enviado: %s\nRetornado: %s.",
                    cnpjCpfAtualChaveAtivacao, cnpjCpfNovaChaveAtivacao));
            return false;
        }
        // Data de validade da chave atual tem que ser menor ou igual à data de validade da nova chave retornada
        if (dataAtualChaveAtivacao.after(dataNovaChaveAtivacao)) {
            LOGGER.error(String.format(
                    "Data do prazo de utilização do sistema retornada na nova chave de ativação é mais antiga "
                            + "que a data da atual chave de ativação.\nAtual: %s\nNova: %s.",
                    dataAtualChaveAtivacao.getTime(), dataNovaChaveAtivacao.getTime()));
            return false;
        }
        // Data de validade da chave de retorno tem que ter no máximo 13 meses a partir da data da chave atual.
        Calendar dataTrezeMesesAposDataAtualChaveAtivacao = Calendar.getInstance();
        dataTrezeMesesAposDataAtualChaveAtivacao.setTime(dataAtualChaveAtivacao.getTime());
        // Calendar.add clamps the day to the target month's length, so a current limit on day 31
        // is compared with the last day of a shorter month thirteen months later. Example: with
        // the current limit at the end of month M, a new limit a day beyond the same day of month
        // M+13 fails this check.
        dataTrezeMesesAposDataAtualChaveAtivacao.add(Calendar.MONTH, 13);
        if (dataTrezeMesesAposDataAtualChaveAtivacao.before(dataNovaChaveAtivacao)) {
            LOGGER.error(String.format(
                    "Data do prazo de utilização do sistema retornada na nova chave de ativação é "
                            + "posterior a treze meses em relação a data da atual chave de ativação.\nAtual: %s\nNova: %s.",
                    dataAtualChaveAtivacao.getTime(), dataNovaChaveAtivacao.getTime()));
            return false;
        }

        return true;
    }

    /**
     * Sends the current encrypted key with the branch CNPJ, the system id and the configured
     * service URL, so the service can issue the successor key.
     */
    private XmlAtivacaoDTO retornaXmlAtivacaoDTO(EFilial filial) {
        String chaveAtivacaoAtual = filial.getParametros().getChaveAtivacao();
        String filialCnpj = filial.getCnpjString();
        String urlServicoAtivacao = meConfig.getString(MEConfig.ME_KEYS.URL_SERVICO_ATIVACAO);
        return new XmlAtivacaoDTO(chaveAtivacaoAtual, filialCnpj, idSistema, urlServicoAtivacao,
                retornaProxyAtivacaoDTO());
    }

    /**
     * With the proxy disabled, the DTO carries an empty host, user and password and port 0.
     * Credentials are read only when the proxy requires authentication; otherwise they stay empty.
     */
    protected ProxyAtivacaoDTO retornaProxyAtivacaoDTO() {
        boolean proxyAuth = false;
        boolean proxyNtlm = false;
        boolean forcarHeader = false;
        String proxyHost = "";
        String proxyUser = "";
        String proxyPass = "";
        int proxyPort = 0;

        boolean usarProxy = meConfig.getBoolean(MEConfig.ME_KEYS.USAR_PROXY);
        if (usarProxy) {
            proxyHost = meConfig.getString(ProxyConfig.ProxyKeys.PROXY_HOST);
            proxyPort = meConfig.getInt(ProxyConfig.ProxyKeys.PROXY_PORT);
            proxyNtlm = meConfig.getBoolean(ProxyConfig.ProxyKeys.PROXY_NTLM);
            forcarHeader = meConfig.getBoolean(ProxyConfig.ProxyKeys.PROXY_FORCAR_HEADER);

            proxyAuth = meConfig.getBoolean(ProxyConfig.ProxyKeys.PROXY_REQUER_AUTENTICACAO);
            if (proxyAuth) {
                proxyUser = meConfig.getString(ProxyConfig.ProxyKeys.PROXY_USERNAME);
                proxyPass = meConfig.getString(ProxyConfig.ProxyKeys.PROXY_PASSWORD);
            }
        }
        return new ProxyAtivacaoDTO(usarProxy, proxyPort, proxyAuth, proxyHost, proxyUser, proxyPass, proxyNtlm,
                forcarHeader);
    }
}
