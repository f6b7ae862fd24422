/*
 * Turns a fiscal document (an XmlObject of type E) into a PDF, RTF or JasperPrint. A subclass
 * fills a report bean B from it, and ConfigDame supplies per-issuer templates, subreports, logos
 * and extra parameters keyed by the document's CNPJ. When deveUsarNovoJasper is true, the filled
 * bean is flattened by reflection into a map. Products become a map-backed
 * JRBeanCollectionDataSource, and long additional text is split into up to five page slots. If the
 * first fill yields fewer pages than that text needs, the bean is rebuilt and padded with blank
 * product rows, then filled again. Otherwise the bean list goes straight to the template with
 * parameters from montarParametros.
 */
package br.com.zenmeren;

import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.dame.IRDameBean;
import br.com.zenmeren.dto.RGerarDameDto;
import br.com.zenmeren.nfe.danfe.RDanfeBean;
import br.com.zenmeren.nfe.danfe.RDanfeProdutosBean;
import br.com.zenmeren.relatorio.RRelatorioJasper;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.UCpfCnpj;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang3.NotImplementedException;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlObject;

/**
 * E is the document type and B the bean type; the casts of the DTO's getters to E and B cannot be
 * checked at run time, hence the suppression.
 */
@SuppressWarnings("unchecked")
public abstract class RGerarDame<E extends XmlObject, B extends IRDameBean> {
    private static final Logger LOGGER = Logger.getLogger(RGerarDame.class);

    /**
     * Shared by every call on this instance; getDame, getSubdame and getLogo are looked up per
     * CNPJ, so one generator can serve several issuers.
     */
    protected final ConfigDame config;

    /**
     * Defaults to true and is only read and written through the accessors below, for subclasses to
     * consult while filling the bean.
     */
    private boolean gerarQrCodeComParametros = true;

    /**
     * Checks the files in order (template, then subreport, then logo) and throws
     * IllegalArgumentException at the first one that is null or not a regular file.
     */
    public RGerarDame(File dame, File subdame, File logoPadrao) {
        this.config = new ConfigDame();

        if (dame == null || !dame.isFile()) {
            throw new IllegalArgumentException("Arquivo de DAME nao existe: " + (dame == null ? null : dame.getAbsolutePath()));
        }
        this.config.setDame(null, dame);

        // Calls the abstract getNomeParametroSubRelatorio from inside the constructor, so an
        // override must not depend on subclass fields. A null or empty name makes the subreport
        // file optional and leaves it unregistered.
        if (getNomeParametroSubRelatorio() != null && getNomeParametroSubRelatorio().length() != 0) {
            if (subdame == null || !subdame.isFile()) {
                throw new IllegalArgumentException("Arquivo de subdanfe nao existe: " + (subdame == null ? null : subdame.getAbsolutePath()));
            }
            this.config.setSubdame(null, subdame);
        }
        // Unlike the subreport, the default logo is always required by this constructor.
        if (logoPadrao != null && logoPadrao.isFile()) {
            this.config.setLogoPadrao(logoPadrao);
        } else {
            throw new IllegalArgumentException("Arquivo da logo padrao nao existe: " + (logoPadrao == null ? null : logoPadrao.getAbsolutePath()));
        }

    }

    /**
     * No validation here; the given config is used as is by every later lookup.
     */
    public RGerarDame(ConfigDame config) {
        this.config = config;
    }

    /**
     * Only renders a print that was already filled elsewhere.
     */
    public byte[] geraRelatorio(JasperPrint jp) {
        return RRelatorioJasper.geraRelatorioPDF(jp);
    }

    protected abstract void preencherBean(B bean, E tme, Long nProt, Date dhProt, String custom, String mensagemFisco);

    /**
     * Relies on montarListaBean having stored a fresh bean in the DTO first; always routes to the
     * six-argument fill, so the DTO's QR code is never used here.
     */
    protected void preencherBean(RGerarDameDto rGerarDameDto) {
        preencherBean((B) rGerarDameDto.getBean(), (E) rGerarDameDto.getTme(), rGerarDameDto.getnProt(),
                      rGerarDameDto.getDhProt(), rGerarDameDto.getCustom(), rGerarDameDto.getMensagemFisco());
    }

    public abstract boolean deveUsarNovoJasper();

    /**
     * Chosen by montarListaBean only when qrCode is not blank; the default throws
     * NotImplementedException, so any subclass that receives QR codes must override it.
     */
    protected void preencherBean(B bean, E tme, Long nProt, Date dhProt, String custom, String qrCode, String mensagemFisco) {
        throw new NotImplementedException("Subclasses de NFCe devem implementar esse metodo");
    }

    /**
     * The template file is resolved up front but used only by the non-map branch at the end.
     */
    public byte[] geraRelatorio(RGerarDameDto rGerarDameDto) {
        UCpfCnpj cnpj = getCnpj((E) rGerarDameDto.getTme());
        File dame = config.getDame(cnpj);

        List<B> listaBean = montarListaBean(rGerarDameDto);

        if (deveUsarNovoJasper()) {
            List<Map<String, Object>> listaMap = converterListaBeanEmListaMap(listaBean);
            JasperPrint jasperPrint = gerarJasperPrintNovoDanfe(cnpj, listaMap);

            // Compares the page slots required by the flattened additional information with the
            // page count of the first fill.
            if (deveRecarregarJasperComInformacoesComplementares(listaMap, jasperPrint)) {
                LOGGER.info("Documento possui particularidades de exibicao. Sera necessario recarregar o jasper e pode demorar um pouco mais.");
                // The second pass starts from a freshly filled bean and map, pads that map's
                // product list, and fills the template again.
                listaBean = montarListaBean(rGerarDameDto);
                listaMap = converterListaBeanEmListaMap(listaBean);
                addPaginasAdicionaisParaInformacoesComplementares(listaMap, jasperPrint);
                jasperPrint = gerarJasperPrintNovoDanfe(cnpj, listaMap);
            }

            return RRelatorioJasper.geraRelatorioPDF(jasperPrint);
        }

        return RRelatorioJasper.geraRelatorioPDF(dame, montarParametros(cnpj, null), listaBean);
    }

    /**
     * Overwrites any bean already held by the DTO, so the DTO is mutated as a side effect; the
     * result always has exactly one element.
     */
    protected List<B> montarListaBean(RGerarDameDto rGerarDameDto) {
        B bean = newBean();
        rGerarDameDto.setBean(bean);
        preencherBean(rGerarDameDto);

        List<B> listaBean = new ArrayList<B>();
        listaBean.add((B) rGerarDameDto.getBean());
        return listaBean;
    }

    /**
     * Same two-pass flow as the DTO variant. A non-blank qrCode selects the seven-argument fill
     * through montarListaBean.
     */
    public byte[] geraRelatorio(E dfe, Long nProt, Date dhProt, String custom, String qrCode, String mensagemFisco) {
        UCpfCnpj cnpj = getCnpj(dfe);
        File dame = config.getDame(cnpj);

        List<B> listaBean = montarListaBean(dfe, nProt, dhProt, custom, qrCode, mensagemFisco);

        if (deveUsarNovoJasper()) {
            List<Map<String, Object>> listaMap = converterListaBeanEmListaMap(listaBean);
            JasperPrint jasperPrint = gerarJasperPrintNovoDanfe(cnpj, listaMap);

            if (deveRecarregarJasperComInformacoesComplementares(listaMap, jasperPrint)) {
                LOGGER.info("Documento possui particularidades de exibicao. Sera necessario recarregar o jasper e pode demorar um pouco mais.");
                listaBean = montarListaBean(dfe, nProt, dhProt, custom, qrCode, mensagemFisco);
                listaMap = converterListaBeanEmListaMap(listaBean);
                addPaginasAdicionaisParaInformacoesComplementares(listaMap, jasperPrint);
                jasperPrint = gerarJasperPrintNovoDanfe(cnpj, listaMap);
            }

            return RRelatorioJasper.geraRelatorioPDF(jasperPrint);
        }

        return RRelatorioJasper.geraRelatorioPDF(dame, montarParametros(cnpj, null), listaBean);
    }

    /**
     * Always takes the template path, whatever deveUsarNovoJasper says; an empty qrcode becomes
     * null so the QR-less fill is used.
     */
    public byte[] geraRelatorio(E dfe, String qrcode) {
        UCpfCnpj cnpj = getCnpj(dfe);
        File dame = config.getDame(cnpj);

        List<B> listaBean = montarListaBean(dfe, null, null, null, StringUtils.isEmpty(qrcode) ? null : qrcode, null);

        return RRelatorioJasper.geraRelatorioPDF(dame, montarParametros(cnpj, null), listaBean);
    }

    /**
     * Returns true if any slot 2 to 5 holds text while the print has fewer pages than that slot
     * number. For example, informacaoComplementar3 set and a 2-page print gives true. listaMap
     * must be non-empty, which montarListaBean guarantees.
     */
    private boolean deveRecarregarJasperComInformacoesComplementares(
            List<Map<String, Object>> listaMap, JasperPrint jasperPrint) {
        Map<String, Object> nota = listaMap.get(0);
        int qtdPaginas = jasperPrint.getPages().size();

        for (int i = 2; i <= 5; i++) {
            if (nota.get("informacaoComplementar" + i) != null && qtdPaginas < i) {
                return true;
            }
        }

        return false;
    }

    /**
     * Pads once for each missing slot. With slots 2 and 3 filled, a 1-page print adds two blocks
     * (100 rows), while a 2-page print adds one block (50 rows). The page count comes from the
     * first fill and is not recounted.
     */
    private void addPaginasAdicionaisParaInformacoesComplementares(
            List<Map<String, Object>> listaMap, JasperPrint jasperPrint) {
        Map<String, Object> nota = listaMap.get(0);
        int qtdPaginas = jasperPrint.getPages().size();

        for (int i = 2; i <= 5; i++) {
            if (nota.get("informacaoComplementar" + i) != null && qtdPaginas < i) {
                addPaginaAdicional(nota);
            }
        }
    }

    /**
     * Pads the same list stored under produtosList in place, then builds a fresh data source over
     * it. The empty maps have no keys, so each padded row resolves every field to null.
     */
    private void addPaginaAdicional(Map<String, Object> nota) {
        List<Map<String, Object>> produtos = (List<Map<String, Object>>) nota.get("produtosList");

        for (int i = 0; i < 50; i++) {
            produtos.add(new HashMap<String, Object>());
        }

        nota.put("produtosList", produtos);
        nota.put("produtos", new JRBeanCollectionDataSource(produtos));
    }

    private List<Map<String, Object>> converterListaBeanEmListaMap(List<B> listaBean) {
        List<Map<String, Object>> listaMap = new ArrayList<Map<String, Object>>();

        for (B bean : listaBean) {
            listaMap.add(converterBeanEmMap(bean));
        }

        return listaMap;
    }

    /**
     * getDeclaredFields sees only fields declared on the bean's runtime class, not inherited ones.
     * A field that cannot be read is logged and skipped, and the rest are still copied. The
     * derived keys are computed after all fields are in the map.
     */
    private Map<String, Object> converterBeanEmMap(B bean) {
        Map<String, Object> nota = new HashMap<String, Object>();

        for (Field atributo : bean.getClass().getDeclaredFields()) {
            try {
                atributo.setAccessible(true);
                nota.put(atributo.getName(), atributo.get(bean));
                // Runs after the raw value is stored, so for the produtos field the list is
                // replaced by a data source and also kept as maps under produtosList.
                verificarProdutos(bean, atributo, nota);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                LOGGER.warn("Nao foi possivel obter o valor do bean para converter em map por reflection.", e);
            }
        }

        tratarProtocoloAutorizacao(nota);
        tratarInformacoesComplementares(nota);

        return nota;
    }

    /**
     * Joins the protocol number and the formatted protocol time with a space, e.g. 135 and a date
     * give "135 dd/MM/yyyy HH:mm:ss". A null nProt is concatenated as the text "null".
     */
    private void tratarProtocoloAutorizacao(Map<String, Object> nota) {
        Long nProt = (Long) nota.get("nProt");
        Date dhProt = (Date) nota.get("dhProt");
        String dadosAutorizacaoUso = nProt + " " + Data.formatar(dhProt, "dd/MM/yyyy HH:mm:ss");
        nota.put("dadosAutorizacaoUso", dadosAutorizacaoUso);
    }

    /**
     * Pages hold 16 wrapped lines of under 79 characters. With no additional information, no
     * informacaoComplementar keys are written, so no reload is ever triggered.
     */
    private void tratarInformacoesComplementares(Map<String, Object> nota) {
        int linhasPorPagina = 16;
        int charsPorLinha = 79;

        String informacao = (String) nota.get("adicionalInformacoesComplementares");

        if (informacao != null) {
            // Splits on single spaces, so runs of spaces yield empty words, which montarLinhas
            // appends as extra spaces.
            String[] palavras = informacao.trim().split(" ");
            List<String> linhas = montarLinhas(palavras, charsPorLinha);
            addInformacoesParaCadaPagina(linhas, nota, linhasPorPagina);
        }
    }

    /**
     * Line indexes 0–15 go to page 1, 16–31 to page 2, 32–47 to page 3, and 48–63 to page 4.
     * Everything from 64 on goes to page 5 without limit. For example, 20 lines fill page 1 with
     * 16 lines and page 2 with 4, and pages 3–5 are null.
     */
    private void addInformacoesParaCadaPagina(List<String> linhas, Map<String, Object> nota, int linhasPorPagina) {
        tratarQuebraLinhas(linhas);

        StringBuilder infPaginaUm = new StringBuilder();
        StringBuilder infPaginaDois = new StringBuilder();
        StringBuilder infPaginaTres = new StringBuilder();
        StringBuilder infPaginaQuatro = new StringBuilder();
        StringBuilder infPaginaCinco = new StringBuilder();

        for (int i = 0; i < linhas.size(); i++) {
            if (i < linhasPorPagina) {
                // The append runs before its argument is evaluated, so endsWith tests the line
                // just appended. Lines already ending in a newline from tratarQuebraLinhas get no
                // second one.
                infPaginaUm.append(linhas.get(i)).append((infPaginaUm.toString().endsWith("\n") ? "" : "\n"));
            } else if (i < (linhasPorPagina * 2)) {
                infPaginaDois.append(linhas.get(i)).append((infPaginaDois.toString().endsWith("\n") ? "" : "\n"));
            } else if (i < (linhasPorPagina * 3)) {
                infPaginaTres.append(linhas.get(i)).append((infPaginaTres.toString().endsWith("\n") ? "" : "\n"));
            } else if (i < (linhasPorPagina * 4)) {
                infPaginaQuatro.append(linhas.get(i)).append((infPaginaQuatro.toString().endsWith("\n") ? "" : "\n"));
            } else {
                infPaginaCinco.append(linhas.get(i)).append((infPaginaCinco.toString().endsWith("\n") ? "" : "\n"));
            }
        }

        // Page 1 is always stored, possibly as an empty string. The others are null when empty,
        // which is what the reload check tests.
        nota.put("informacaoComplementar1", infPaginaUm.toString());
        nota.put("informacaoComplementar2", infPaginaDois.length() > 0 ? infPaginaDois.toString() : null);
        nota.put("informacaoComplementar3", infPaginaTres.length() > 0 ? infPaginaTres.toString() : null);
        nota.put("informacaoComplementar4", infPaginaQuatro.length() > 0 ? infPaginaQuatro.toString() : null);
        nota.put("informacaoComplementar5", infPaginaCinco.length() > 0 ? infPaginaCinco.toString() : null);
    }

    /**
     * Replaces a line containing embedded newlines by its parts, in place, each part ending in a
     * newline. The parts count as separate lines in the 16-per-page split. Wrapping happened
     * earlier, so a wrapped line's length ignores these breaks.
     */
    private void tratarQuebraLinhas(List<String> linhas) {
        for (int i = 0; i < linhas.size(); i++) {
            String linha = linhas.get(i);

            if (linha.contains("\n")) {
                String[] linhasQuebradas = linha.split("\n");
                int index = i;
                linhas.remove(index);

                for (String linhaPart : linhasQuebradas) {
                    linhas.add(index++, linhaPart.concat("\n"));
                }
            }
        }

    }

    /**
     * Greedy wrap: a word joins the current line while its trimmed length plus the line's current
     * length stays under 79. Otherwise the line is flushed and the word starts a new one. A first
     * word of 79 or more characters flushes an empty line. The last line is added untrimmed, so it
     * keeps the leading space added before its first word.
     */
    private List<String> montarLinhas(String[] palavras, int charsPorLinha) {
        List<String> linhas = new ArrayList<>();

        StringBuilder linha = new StringBuilder();
        for (String palavra : palavras) {
            if (palavra.trim().length() + linha.length() < charsPorLinha) {
                linha.append(" ").append(palavra);
            } else {
                linhas.add(linha.toString().trim());
                linha = new StringBuilder(palavra);
            }
        }

        if (linha.length() > 0) {
            linhas.add(linha.toString());
        }

        return linhas;
    }

    /**
     * Assumes the produtos field holds a List of RDanfeProdutosBean. A null list makes the
     * for-each below throw NullPointerException, which the caller's catch does not handle.
     */
    private void verificarProdutos(B bean, Field atributo, Map<String, Object> beanMap) throws IllegalArgumentException, IllegalAccessException {
        if (atributo.getName().equals("produtos")) {
            List<Map<String, Object>> produtos = converterListaProdutosEmListaMap((List<RDanfeProdutosBean>) atributo.get(bean));
            beanMap.put("produtosList", produtos);
            beanMap.put(atributo.getName(), new JRBeanCollectionDataSource(produtos));
        }
    }

    private List<Map<String, Object>> converterListaProdutosEmListaMap(List<RDanfeProdutosBean> listaBean) {
        List<Map<String, Object>> listaMap = new ArrayList<Map<String, Object>>();

        for (RDanfeProdutosBean bean : listaBean) {
            listaMap.add(converterProdutoEmMap(bean));
        }

        return listaMap;
    }

    /**
     * Same reflection copy as for the note, limited to fields declared on the product's runtime
     * class; the description is reformatted last.
     */
    private Map<String, Object> converterProdutoEmMap(RDanfeProdutosBean bean) {
        Map<String, Object> produto = new HashMap<String, Object>();

        for (Field atributo : bean.getClass().getDeclaredFields()) {
            try {
                atributo.setAccessible(true);
                produto.put(atributo.getName(), atributo.get(bean));
            } catch (IllegalArgumentException | IllegalAccessException e) {
                LOGGER.warn("Nao foi possivel obter o valor do produto para converter em map por reflection.", e);
            }
        }

        tratarDescricaoProduto(produto);
        return produto;
    }

    /**
     * Wraps the description in JasperReports styled-text bold markup (null gives an empty bold
     * span), then appends infAdProd and an "NFCI: " line, each on its own line. For example,
     * "Caneta" with nFCI "X" becomes the bold "Caneta" followed by a line "NFCI: X". Each step
     * rewrites the map entry from the growing builder.
     */
    private void tratarDescricaoProduto(Map<String, Object> produto) {
        StringBuilder descricao = new StringBuilder();
        descricao.append("<style isBold=\"true\">").append((produto.get("descricao") != null ? produto.get("descricao") : "")).append("</style>");
        produto.put("descricao", descricao.toString());

        if (produto.get("infAdProd") != null) {
            descricao.append("\n").append(produto.get("infAdProd"));
            produto.put("descricao", descricao.toString());
        }

        if (produto.get("nFCI") != null) {
            descricao.append("\nNFCI: ").append(produto.get("nFCI"));
            produto.put("descricao", descricao.toString());
        }
    }

    /**
     * Reads the type argument at the given position from the class's direct generic superclass. It
     * throws ClassCastException if that superclass is not parameterized or the argument is not a
     * plain Class.
     */
    private static Class<?> getClasseGenerica(Class<?> classe, int posicaoGenerics) {
        return (Class<?>) ((ParameterizedType) classe.getGenericSuperclass()).getActualTypeArguments()[posicaoGenerics];
    }

    /**
     * Template-path RTF output with no QR code and no fiscal message.
     */
    public byte[] geraRelatorioRTF(E dfe, Long nProt, Date dhProt, String custom) {
        UCpfCnpj cnpj = getCnpj(dfe);

        return RRelatorioJasper.geraRelatorioRTF(config.getDame(cnpj), montarParametros(cnpj, null), montarListaBean(dfe, nProt, dhProt, custom));
    }

    /**
     * An explicit logomarca takes precedence over the configured logo in montarParametros.
     */
    public JasperPrint gerarJasperPrint(E dfe, Long nProt, Date dhProt, File logomarca, String custom, String qrCode, String mensagemFisco) {
        UCpfCnpj cnpj = getCnpj(dfe);

        return RRelatorioJasper.gerarJasperPrint(config.getDame(cnpj), montarParametros(cnpj, logomarca), montarListaBean(dfe, nProt, dhProt, custom, qrCode, mensagemFisco));
    }

    public JasperPrint gerarJasperPrint(E dfe, Long nProt, Date dhProt, File logomarca, String custom, String mensagemFisco) {
        return gerarJasperPrint(dfe, nProt, dhProt, logomarca, custom, null, mensagemFisco);
    }

    /**
     * The Pix data is set only for RDanfeBean beans with non-empty pix, and only before the fill,
     * so whatever preencherBean sets on the bean is applied after it. qrCode is null, so the
     * six-argument fill runs.
     */
    public JasperPrint gerarJasperPrintComPix(E dfe, Long nProt, Date dhProt, File logomarca, String custom, String mensagemFisco, String pix) {
        UCpfCnpj cnpj = getCnpj(dfe);
        B bean = newBean();

        if (StringUtils.isNotEmpty(pix) && bean instanceof RDanfeBean) {
            RDanfeBean beanNfePix = (RDanfeBean) bean;
            beanNfePix.setDadosPix(pix);
        }

        return RRelatorioJasper.gerarJasperPrint(config.getDame(cnpj), montarParametros(cnpj, logomarca), montarListaBean(bean, dfe, nProt, dhProt, custom, null, mensagemFisco));
    }

    /**
     * Fills the caller's bean instead of creating one, which lets prepared state such as Pix data
     * survive into the fill.
     */
    private List<B> montarListaBean(B bean, E dfe, Long nProt, Date dhProt, String custom, String qrCode, String mensagemFisco) {
        if (StringUtils.isBlank(qrCode)) {
            preencherBean(bean, dfe, nProt, dhProt, custom, mensagemFisco);
        } else {
            preencherBean(bean, dfe, nProt, dhProt, custom, qrCode, mensagemFisco);
        }
        List<B> listaBean = new ArrayList<B>();
        listaBean.add(bean);
        return listaBean;
    }

    /**
     * Creates a new bean on every call, so two-pass generation never reuses state from the first
     * pass.
     */
    protected List<B> montarListaBean(E dfe, Long nProt, Date dhProt, String custom, String qrCode, String mensagemFisco) {
        B bean = newBean();
        if (StringUtils.isBlank(qrCode)) {
            preencherBean(bean, dfe, nProt, dhProt, custom, mensagemFisco);
        } else {
            preencherBean(bean, dfe, nProt, dhProt, custom, qrCode, mensagemFisco);
        }
        List<B> listaBean = new ArrayList<B>();
        listaBean.add(bean);
        return listaBean;
    }

    protected List<B> montarListaBean(E dfe, Long nProt, Date dhProt, String custom) {
        return montarListaBean(dfe, nProt, dhProt, custom, null, null);
    }

    /**
     * The subreport path goes under the subclass's parameter name, and the logo comes from the
     * argument or else the config. The locale is fixed to pt-BR. The config's parameters are added
     * last, so they override any of these keys.
     */
    protected Map<String, Object> montarParametros(UCpfCnpj cnpj, File logomarca) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        if (config.getSubdame(cnpj) != null) {
            parameters.put(getNomeParametroSubRelatorio(), config.getSubdame(cnpj).getAbsolutePath());
        }
        if (logomarca != null) {
            parameters.put("caminhoImagem", logomarca.getAbsolutePath());
        } else if (config.getLogo(cnpj) != null) {
            parameters.put("caminhoImagem", config.getLogo(cnpj).getAbsolutePath());
        }
        parameters.put("REPORT_LOCALE", new Locale("pt", "BR"));
        if (!config.getParametros().isEmpty()) {
            parameters.putAll(config.getParametros());
        }

        return parameters;
    }

    /**
     * The caller owns and must close the opened streams. If the subreport file is missing, the
     * exception is logged and LOGO is never added. A null subreport or logo File makes the
     * FileInputStream constructor throw NullPointerException, which is not caught.
     */
    private Map<String, Object> montarParametrosNovoDanfe(UCpfCnpj cnpj, File logomarca) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        try {
            parameters.put("SUBRELATORIO", new FileInputStream(config.getSubdame(cnpj)));
            parameters.put("LOGO",
                    new FileInputStream(logomarca != null ? logomarca : config.getLogo(cnpj)));
        } catch (FileNotFoundException e) {
            LOGGER.error("Nao foi possivel instanciar InputStream do subdanfe ou logo da empresa.", e);
        }

        return parameters;
    }

    /**
     * Always passes a null logomarca, so the new layout takes its logo from the config. The
     * finally block closes every opened stream whether the fill succeeds or throws; a failed close
     * is only logged.
     */
    private JasperPrint gerarJasperPrintNovoDanfe(UCpfCnpj cnpj, List<Map<String, Object>> listaMap) {
        Map<String, Object> parameters = montarParametrosNovoDanfe(cnpj, null);
        try {
            return RRelatorioJasper.gerarJasperPrint(config.getDame(cnpj), parameters, listaMap);
        } finally {
            for (Object valor : parameters.values()) {
                if (valor instanceof InputStream) {
                    try {
                        ((InputStream) valor).close();
                    } catch (IOException e) {
                        LOGGER.warn("Nao foi possivel fechar InputStream do subdanfe ou logo da empresa.", e);
                    }
                }
            }
        }
    }

    /**
     * Its result selects the per-issuer template, subreport and logo in every config lookup.
     */
    protected abstract UCpfCnpj getCnpj(E dfe);

    /**
     * Must return a new instance each time, since every fill starts from it.
     */
    protected abstract B newBean();

    /**
     * Used as the parameter key for the subreport path in montarParametros and, in the file
     * constructor, to decide whether a subreport file is required.
     */
    protected abstract String getNomeParametroSubRelatorio();

    protected boolean isGerarQrCodeComParametros() {
        return gerarQrCodeComParametros;
    }

    public void setGerarQrCodeComParametros(boolean gerarQrCodeComParametros) {
        this.gerarQrCodeComParametros = gerarQrCodeComParametros;
    }

    /**
     * Cancelled-document variant: uses getDameCancelada and the template path, never the map-based
     * one.
     */
    public JasperPrint gerarJasperPrint(E dfe, Long nProt, Date dhProt, File logomarca, String custom, String qrCode, String mensagemFisco, Long nProtCancelamento, Date dhRegEvento) {
        UCpfCnpj cnpj = getCnpj(dfe);

        return RRelatorioJasper.gerarJasperPrint(config.getDameCancelada(cnpj), montarParametros(cnpj, logomarca), montarListaBean(dfe, nProt, dhProt, custom, qrCode, mensagemFisco, nProtCancelamento, dhRegEvento));
    }

    /**
     * Mirrors the six-argument builder, but dispatches to the overloads that also receive the
     * cancellation protocol and event time.
     */
    protected List<B> montarListaBean(E dfe, Long nProt, Date dhProt, String custom, String qrCode, String mensagemFisco, Long nProtCancelamento, Date dhRegEvento) {
        B bean = newBean();
        if (StringUtils.isBlank(qrCode)) {
            preencherBean(bean, dfe, nProt, dhProt, custom, mensagemFisco, nProtCancelamento, dhRegEvento);
        } else {
            preencherBean(bean, dfe, nProt, dhProt, custom, qrCode, mensagemFisco, nProtCancelamento, dhRegEvento);
        }
        List<B> listaBean = new ArrayList<B>();
        listaBean.add(bean);
        return listaBean;
    }

    /**
     * Default throws NotImplementedException; reached by the cancelled-document path whenever
     * qrCode is blank.
     */
    protected void preencherBean(B bean, E tme, Long nProt, Date dhProt, String custom,
                                 String mensagemFisco, Long nProtCancelamento, Date dhRegEvento) {
        throw new NotImplementedException("Esse metodo deveria ser implementado para NFCe");
    }

    /**
     * Default throws NotImplementedException; reached by the cancelled-document path whenever
     * qrCode is not blank.
     */
    protected void preencherBean(B bean, E tme, Long nProt, Date dhProt, String custom,
                                 String qrCode, String mensagemFisco, Long nProtCancelamento, Date dhRegEvento) {
        throw new NotImplementedException("Subclasses de NFCe devem implementar esse metodo");
    }
}
