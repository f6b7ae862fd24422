/*
 * Holds the data printed on an NFC-e receipt: header and emission fields, issuer and recipient
 * details, totals, protocol and cancellation data, and lists of items and payments. Callers fill
 * scalar fields through setters and append rows with addItem and addPagamento. The overloads of
 * those two methods read objects from the 3.00, 3.10 and 4.00 portalfiscal packages and reduce
 * them to the nested Item rows and to Pagamento rows. A few getters derive display values when
 * read instead of storing them: the digit-only access key object, the emission-mode label, the
 * masked phone and the QR code image stream.
 */
package br.com.zenmeren.nfe.danfe;

import br.com.zenmeren.dame.IRDameBean;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.enums.TIPO_PAGAMENTO;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.relatorio.util.io.QrCodeUtil;
import br.com.zenmeren.util.Numero;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RDanfceBean implements IRDameBean {

    /**
     * Height and width handed to the QR generator on every getQrCodeImagem call; the two values
     * are equal, so the requested image is square at 600 by 600.
     */
    private static final int ALTURA_QRCODE = 600;
    private static final int LARGURA_QRCODE = 600;


    /**
     * Stored exactly as given, possibly with separators; getChaveAcessoBean strips everything but
     * digits before building the key object.
     */
    private String chaveAcesso;
    private Integer tipoNFe;
    private Long numeroNota;
    private String serie;
    private Date dataEmissao;
    private Date dataEntrada;
    private Date horaSaida;
    private Date dSaiEnt;
    private Date hSaiEnt;
    /**
     * Numeric emission-type code. The contingency getters read it only through
     * TIPO_EMISSAO.fromValue with the NFC-e model.
     */
    private Integer tipoEmissao;
    private Integer indPagamento;
    private String urlConsulta;

    private String remInscricaoEstadual;
    private String remInscricaoEstadualSubstituto;
    private String remCnpjcpf;
    private String remRazaoSocial;
    private String remFantasia;
    private String remEndereco;
    private String remMunicipio;
    private String remUf;
    private String remCnae;
    private String remTelefone;
    private String remInscricaoMunicipal;

    private String desCnpjcpf;
    private String desRazaoSocial;
    private String desEndereco;
    private String desMunicipio;
    private String desFoneFax;
    private String desBairroDistrito;
    private String desCep;
    private String desUf;
    private String desPais;

    private String infCpl;

    /**
     * Plain flag set by the caller. getTextoContingencia and isContingenciaCodigoAdicional do not
     * read it; they derive contingency from tipoEmissao instead.
     */
    private boolean contingencia;
    private boolean homologacao;

    private Long nProt;
    private Date dhProt;

    private String contingenciaJustificativa;
    private Date contingenciaData;

    // conteudo do QR Code; a imagem e gerada em getQrCodeImagem()
    private String qrCode;

    /**
     * Totals are stored as the caller sets them and are never recomputed from itens or pagamentos.
     */
    private Double qtdItens;
    private Double valorTotalProd;
    private Double valorTotal;
    private Double valorTotalFrete;
    private Double valorTotalSeguro;
    private Double valorTotalOutrasDespesas;
    private Double valorTotalDesconto;
    private Double valorTotalICMS;
    private Double valorTotalTributacao;

    // preenchido via addItem
    private List<Item> itens;

    // preenchido via addPagamento
    private List<Pagamento> pagamentos;

    /**
     * Set directly by the caller; it is not derived from the values added with addPagamento.
     */
    private Double valorTroco;

    // mensagem do fisco
    private String mensagemFisco;

    /**
     * Cancelamento
     */
    private Date dhRegEvento;
    private Long nProtCancelamento;

    /**
     * Boxed, so it stays null when no cancellation status was ever set, which is distinct from an
     * explicit false.
     */
    private Boolean statusCancelado;

    /**
     * Both lists start empty here and are never reassigned afterwards, so getItens and
     * getPagamentos never return null and the add methods can append straight away.
     */
    public RDanfceBean() {
        itens = new ArrayList<Item>();
        pagamentos = new ArrayList<Pagamento>();
    }

    public String getChaveAcesso() {
        return chaveAcesso;
    }

    public ChaveAcesso getChaveAcessoBean() {

        if (this.chaveAcesso != null) {

            // Removes every non-digit character before building the key, e.g. "12 34-56" becomes
            // "123456", so keys formatted with spaces or dashes reach ChaveAcesso as digits only.
            // A new object is built on each call, and a null key returns null.
            return new ChaveAcesso(this.chaveAcesso.replaceAll("\\D", ""));
        }
        return null;
    }

    public void setChaveAcesso(String chaveAcesso) {
        this.chaveAcesso = chaveAcesso;
    }

    public Integer getTipoNFe() {
        return tipoNFe;
    }

    public void setTipoNFe(Integer modelo) {
        this.tipoNFe = modelo;
    }

    public Long getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Long numeroNota) {
        this.numeroNota = numeroNota;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {

        this.dataEmissao = dataEmissao;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    public Date getHoraSaida() {
        return horaSaida;
    }

    public void setHoraSaida(Date horaSaida) {
        this.horaSaida = horaSaida;
    }

    public Date getdSaiEnt() {
        return dSaiEnt;
    }

    public void setdSaiEnt(Date dSaiEnt) {
        this.dSaiEnt = dSaiEnt;
    }

    public Date gethSaiEnt() {
        return hSaiEnt;
    }

    public void sethSaiEnt(Date hSaiEnt) {
        this.hSaiEnt = hSaiEnt;
    }

    public Integer getTipoEmissao() {
        return tipoEmissao;
    }

    public void setTipoEmissao(Integer tipoEmissao) {
        this.tipoEmissao = tipoEmissao;
    }

    /**
     * Texto do tipo de emissao exibido no DANFE NFC-e.
     *
     * @return String
     */
    public String getTextoContingencia() {

        // Resolves the stored code against the NFC-e model, then picks one of two fixed labels by
        // the constant's own contingency flag; every non-contingency constant gets the
        // normal-emission label.
        TIPO_EMISSAO tp = TIPO_EMISSAO.fromValue(this.getTipoEmissao(), MODELO_ME.NFCE);

        if (tp.isContingencia()) {

            return "EMITIDA EM CONTINGÊNCIA";

        } else {

            return "Emissão Normal";
        }
    }

    /**
     * Verdadeiro para emissao em FS ou FS-DA.
     *
     * @return boolean
     */
    public boolean isContingenciaCodigoAdicional() {

        // Only the FS and FSDA constants answer true; any other emission type, including other
        // contingency modes, falls to default and answers false.
        TIPO_EMISSAO tp = TIPO_EMISSAO.fromValue(this.getTipoEmissao(), MODELO_ME.NFCE);

        switch (tp) {

            case FS:
            case FSDA:
                return true;

            default:
                return false;
        }
    }

    /**
     * Plain negation of isContingenciaCodigoAdicional, giving a property that is true in the
     * non-FS, non-FSDA cases.
     */
    public boolean isNotContingenciaCodigoAdicional() {

        return !this.isContingenciaCodigoAdicional();
    }

    public Integer getIndPagamento() {
        return indPagamento;
    }

    public void setIndPagamento(Integer indPagamento) {
        this.indPagamento = indPagamento;
    }

    public String getUrlConsulta() {
        return urlConsulta;
    }

    public void setUrlConsulta(String urlConsulta) {
        this.urlConsulta = urlConsulta;
    }

    public String getRemInscricaoEstadual() {
        return remInscricaoEstadual;
    }

    public void setRemInscricaoEstadual(String remInscricaoEstadual) {
        this.remInscricaoEstadual = remInscricaoEstadual;
    }

    public String getRemInscricaoEstadualSubstituto() {
        return remInscricaoEstadualSubstituto;
    }

    public void setRemInscricaoEstadualSubstituto(String remInscricaoEstadualSubstituto) {
        this.remInscricaoEstadualSubstituto = remInscricaoEstadualSubstituto;
    }

    public String getRemCnpjcpf() {
        return remCnpjcpf;
    }

    public void setRemCnpjcpf(String cnpjcpf) {
        this.remCnpjcpf = cnpjcpf;
    }

    public String getRemRazaoSocial() {
        return remRazaoSocial;
    }

    public void setRemRazaoSocial(String razaoSocial) {
        this.remRazaoSocial = razaoSocial;
    }

    public String getRemFantasia() {
        return remFantasia;
    }

    public void setRemFantasia(String fantasia) {
        this.remFantasia = fantasia;
    }

    public String getRemEndereco() {
        return remEndereco;
    }

    public void setRemEndereco(String remEndereco) {
        this.remEndereco = remEndereco;
    }

    public String getRemMunicipio() {
        return remMunicipio;
    }

    public void setRemMunicipio(String remMunicipio) {
        this.remMunicipio = remMunicipio;
    }

    public String getRemUf() {
        return remUf;
    }

    public void setRemUf(String remUf) {
        this.remUf = remUf;
    }

    public String getRemCnae() {
        return remCnae;
    }

    public void setRemCnae(String cnae) {
        this.remCnae = cnae;
    }

    public String getRemTelefone() {
        return remTelefone;
    }

    public String getRemTelefoneMask() {

        // A null or whitespace-only phone yields null rather than a formatted empty string; only
        // non-blank values go through Numero.formatarFone. The raw value is still available from
        // getRemTelefone.
        if (StringUtils.isNotBlank(this.remTelefone)) {

            return Numero.formatarFone(this.remTelefone);

        } else {

            return null;
        }
    }

    public void setRemTelefone(String telefone) {
        this.remTelefone = telefone;
    }

    public String getRemInscricaoMunicipal() {
        return remInscricaoMunicipal;
    }

    public void setRemInscricaoMunicipal(String remInscricaoMunicipal) {
        this.remInscricaoMunicipal = remInscricaoMunicipal;
    }

    public String getDesCnpjcpf() {
        return desCnpjcpf;
    }

    public void setDesCnpjcpf(String cnpjcpf) {
        this.desCnpjcpf = cnpjcpf;
    }

    public String getDesRazaoSocial() {
        return desRazaoSocial;
    }

    public void setDesRazaoSocial(String razaoSocial) {
        this.desRazaoSocial = razaoSocial;
    }

    public String getDesEndereco() {
        return desEndereco;
    }

    public void setDesEndereco(String desEndereco) {
        this.desEndereco = desEndereco;
    }

    public String getDesMunicipio() {
        return desMunicipio;
    }

    public void setDesMunicipio(String desMunicipio) {
        this.desMunicipio = desMunicipio;
    }

    public String getDesFoneFax() {
        return desFoneFax;
    }

    public void setDesFoneFax(String desFoneFax) {
        this.desFoneFax = desFoneFax;
    }

    public String getDesBairroDistrito() {
        return desBairroDistrito;
    }

    public void setDesBairroDistrito(String desBairroDistrito) {
        this.desBairroDistrito = desBairroDistrito;
    }

    public String getDesCep() {
        return desCep;
    }

    public void setDesCep(String desCep) {
        this.desCep = desCep;
    }

    public String getDesUf() {
        return desUf;
    }

    public void setDesUf(String desUf) {
        this.desUf = desUf;
    }

    public String getDesPais() {
        return desPais;
    }

    public void setDesPais(String desPais) {
        this.desPais = desPais;
    }

    public String getInfCpl() {
        return infCpl;
    }

    public void setInfCpl(String infCpl) {
        this.infCpl = infCpl;
    }

    public boolean isContingencia() {
        return contingencia;
    }

    public void setContingencia(boolean contingencia) {
        this.contingencia = contingencia;
    }

    public boolean isHomologacao() {
        return homologacao;
    }

    public void setHomologacao(boolean homologacao) {
        this.homologacao = homologacao;
    }

    public Long getnProt() {
        return nProt;
    }

    public void setnProt(Long nProt) {
        this.nProt = nProt;
    }

    public Date getDhProt() {
        return dhProt;
    }

    public void setDhProt(Date dhProt) {
        this.dhProt = dhProt;
    }

    public String getContingenciaJustificativa() {
        return contingenciaJustificativa;
    }

    public void setContingenciaJustificativa(String contingenciaJustificativa) {
        this.contingenciaJustificativa = contingenciaJustificativa;
    }

    public Date getContingenciaData() {
        return contingenciaData;
    }

    public void setContingenciaData(Date contingenciaData) {
        this.contingenciaData = contingenciaData;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public InputStream getQrCodeImagem() {

        // The image is generated again on every call and nothing is cached in the bean. Null or
        // whitespace-only content returns null without calling the generator.
        if (StringUtils.isNotBlank(qrCode)) {

            return QrCodeUtil.gerarQrCodeInputStream(this.qrCode, LARGURA_QRCODE, ALTURA_QRCODE);

        } else {

            return null;
        }
    }

    public Double getQtdItens() {
        return qtdItens;
    }

    public void setQtdItens(Double qtdItens) {
        this.qtdItens = qtdItens;
    }

    public Double getValorTotalProd() {
        return valorTotalProd;
    }

    public void setValorTotalProd(Double valorTotalProd) {
        this.valorTotalProd = valorTotalProd;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalFrete() {
        return valorTotalFrete;
    }

    public void setValorTotalFrete(Double valorTotalFrete) {
        this.valorTotalFrete = valorTotalFrete;
    }

    public Double getValorTotalSeguro() {
        return valorTotalSeguro;
    }

    public void setValorTotalSeguro(Double valorTotalSeguro) {
        this.valorTotalSeguro = valorTotalSeguro;
    }

    public Double getValorTotalOutrasDespesas() {
        return valorTotalOutrasDespesas;
    }

    public void setValorTotalOutrasDespesas(Double valorTotalOutrasDespesas) {
        this.valorTotalOutrasDespesas = valorTotalOutrasDespesas;
    }

    public Double getValorTotalDesconto() {
        return valorTotalDesconto;
    }

    public void setValorTotalDesconto(Double valorTotalDesconto) {
        this.valorTotalDesconto = valorTotalDesconto;
    }

    public Double getValorTotalICMS() {
        return valorTotalICMS;
    }

    public void setValorTotalICMS(Double valorTotalICMS) {
        this.valorTotalICMS = valorTotalICMS;
    }

    public Double getValorTotalTributacao() {
        return valorTotalTributacao;
    }

    public void setValorTotalTributacao(Double valorTotalTributacao) {
        this.valorTotalTributacao = valorTotalTributacao;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up in the bean. Rows keep the
     * order in which addItem was called.
     */
    public List<Item> getItens() {
        return itens;
    }

    public List<Pagamento> getPagamentos() {
        return pagamentos;
    }

    public Double getValorTroco() {
        return valorTroco;
    }

    public void setValorTroco(Double valorTroco) {
        this.valorTroco = valorTroco;
    }

    public String getMensagemFisco() {
        return mensagemFisco;
    }

    public void setMensagemFisco(String mensagemFisco) {
        this.mensagemFisco = mensagemFisco;
    }

    public Date getDhRegEvento() {
        return dhRegEvento;
    }

    public void setDhRegEvento(Date dhRegEvento) {
        this.dhRegEvento = dhRegEvento;
    }

    public Long getnProtCancelamento() {
        return nProtCancelamento;
    }

    public void setnProtCancelamento(Long nProtCancelamento) {
        this.nProtCancelamento = nProtCancelamento;
    }

    public void addPagamento(br.inf.portalfiscal.nfe3_00.TNFe.InfNFe.Pag pag) {

        // tPag is converted with toString and parsed as an integer, e.g. "03" becomes 3, before
        // TIPO_PAGAMENTO.fromCodigo maps it. vPag is parsed as a decimal, e.g. "25.90" gives 25.9.
        // Non-numeric text throws NumberFormatException before anything is added. This layout
        // passes null as the third Pagamento argument.
        int forma = Integer.parseInt(pag.getTPag().toString());
        Double valor = Double.parseDouble(pag.getVPag());

        this.getPagamentos().add(new Pagamento(TIPO_PAGAMENTO.fromCodigo(forma), valor, null));
    }

    public void addPagamento(br.inf.portalfiscal.nfe3_10.TNFe.InfNFe.Pag pag) {

        // Same conversion as the 3.00 overload, applied to the 3.10 layout, and also with a null
        // third argument.
        int forma = Integer.parseInt(pag.getTPag().toString());
        Double valor = Double.parseDouble(pag.getVPag());

        this.getPagamentos().add(new Pagamento(TIPO_PAGAMENTO.fromCodigo(forma), valor, null));
    }

    public void addPagamento(br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Pag.DetPag pag) {

        // In the 4.00 layout each DetPag becomes one payment row, and its xPag value is passed as
        // the third argument instead of null.
        int forma = Integer.parseInt(pag.getTPag().toString());
        Double valor = Double.parseDouble(pag.getVPag());

        this.getPagamentos().add(new Pagamento(TIPO_PAGAMENTO.fromCodigo(forma), valor, pag.getXPag()));
    }


    public void addItem(br.inf.portalfiscal.nfe3_00.TNFe.InfNFe.Det det) {

        // Copies the seven product fields as raw strings and delegates to the seven-argument
        // overload, so no additional product info is kept for this layout. Numeric parsing happens
        // later, in the Item constructor.
        String codigo = det.getProd().getCProd();
        String descricao = det.getProd().getXProd();
        String quantidade = det.getProd().getQCom();
        String unidade = det.getProd().getUCom();
        String desconto = det.getProd().getVDesc();
        String valor = det.getProd().getVUnCom();
        String total = det.getProd().getVProd();

        addItem(codigo, descricao, unidade, quantidade, desconto, valor, total);
    }

    public void addItem(br.inf.portalfiscal.nfe3_10.TNFe.InfNFe.Det det) {

        String codigo = det.getProd().getCProd();
        String descricao = det.getProd().getXProd();
        String quantidade = det.getProd().getQCom();
        String unidade = det.getProd().getUCom();
        String desconto = det.getProd().getVDesc();
        String valor = det.getProd().getVUnCom();
        String total = det.getProd().getVProd();

        addItem(codigo, descricao, unidade, quantidade, desconto, valor, total);
    }

    public void addItem(br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det det) {

        String codigo = det.getProd().getCProd();
        String descricao = det.getProd().getXProd();
        String unidade = det.getProd().getUCom();
        // Unlike the older layouts, this one also reads infAdProd, taken from det itself rather
        // than from prod, and it calls the eight-argument form so that text is kept.
        String infAdProd = det.getInfAdProd();
        String quantidade = det.getProd().getQCom();
        String desconto = det.getProd().getVDesc();
        String valor = det.getProd().getVUnCom();
        String total = det.getProd().getVProd();

        addItem(codigo, descricao, unidade, infAdProd, quantidade, desconto, valor, total);
    }

    public void addItem(String codigo, String descricao, String unidade, String quantidade, String desconto, String valor, String total) {

        // Passes null for infAdProd. The parameter order puts unidade before quantidade, and both
        // layout overloads above follow that order.
        Item item = new Item(codigo, descricao, unidade, null, quantidade, desconto, valor, total);
        itens.add(item);
    }

    public void addItem(String codigo, String descricao, String unidade, String infAdProd, String quantidade, String desconto, String valor, String total) {

        Item item = new Item(codigo, descricao, unidade, infAdProd, quantidade, desconto, valor, total);
        itens.add(item);
    }

    public RDanfceBean getThisBean() {

        // Returns the same instance, so a property lookup of thisBean yields the whole bean.
        return this;
    }

    public Boolean getStatusCancelado() {
        return statusCancelado;
    }

    public void setStatusCancelado(Boolean statusCancelado) {
        this.statusCancelado = statusCancelado;
    }

    /**
     * Immutable row. Text fields are kept as given, and numeric fields are parsed once at
     * construction, so a malformed number fails when the row is added, not when it is read later.
     */
    public static class Item {

        private final String codigo;
        private final String descricao;
        private final String unidade;
        private final String infAdProd;
        private final Double quantidade;
        private final Double desconto;
        private final Double valor;
        private final Double total;

        public Item(String codigo,
                    String descricao,
                    String unidade,
                    String infAdProd,
                    String quantidade,
                    String desconto,
                    String valor,
                    String total) {

            this.codigo = codigo;
            this.descricao = descricao;
            this.unidade = unidade;
            this.infAdProd = infAdProd;
            // Blank or null strings become null instead of zero, so a missing discount stays
            // distinguishable from a 0.00 discount.
            this.quantidade = defaultNullIfBlank(quantidade);
            this.desconto = defaultNullIfBlank(desconto);
            this.valor = defaultNullIfBlank(valor);
            this.total = defaultNullIfBlank(total);
        }

        public String getCodigo() {
            return codigo;
        }

        public String getDescricao() {
            return descricao;
        }

        public String getUnidade() {
            return unidade;
        }

        public String getInfAdProd() {
            return infAdProd;
        }

        public Double getQuantidade() {
            return quantidade;
        }

        public Double getDesconto() {
            return desconto;
        }

        public Double getValor() {
            return valor;
        }

        public Double getTotal() {
            return total;
        }

        private Double defaultNullIfBlank(String valor) {

            if (StringUtils.isNotBlank(valor)) {

                // Double.valueOf accepts plain decimal text such as "2.5000", which gives 2.5; any
                // non-blank text that is not a number throws NumberFormatException out of the
                // constructor.
                return Double.valueOf(valor);

            } else {

                return null;
            }
        }
    }
}
