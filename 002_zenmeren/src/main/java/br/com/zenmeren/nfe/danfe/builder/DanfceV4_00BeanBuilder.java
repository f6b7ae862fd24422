/*
 * Turns a parsed NFC-e document (TNFe) into an RDanfceBean that the consumer receipt is printed
 * from. A single shared instance holds the QR code helper, and the entry points all funnel into
 * preencherBeanComum. That method fills identification, emitter, buyer, tax totals, payment,
 * items, QR code and additional info, in that order. The order matters because the QR code step
 * reads the buyer document, totals and emission type that earlier steps wrote into the bean.
 */
package br.com.zenmeren.nfe.danfe.builder;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.dto.RGerarDameDto;
import br.com.zenmeren.exception.TokenNaoEncontradoException;
import br.com.zenmeren.me.util.qrcode.CommonsQRCodeUtil;
import br.com.zenmeren.me.util.qrcode.IQRCode;
import br.com.zenmeren.model.xml.wrapper.support.ChaveAcessoUtil;
import br.com.zenmeren.model.xml.wrapper.support.XmlBeanUtil;
import br.com.zenmeren.nfe.danfe.RDanfceBean;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.DigestValueUtil;
import br.com.zenmeren.util.FormatadorCampo;
import br.com.zenmeren.util.Numero;
import br.inf.portalfiscal.nfe4_00.TEnderEmi;
import br.inf.portalfiscal.nfe4_00.TEndereco;
import br.inf.portalfiscal.nfe4_00.TNFe;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Dest;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Emit;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Ide;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.InfAdic;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Pag.DetPag;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Total.ICMSTot;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Total.ISSQNtot;

import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Works on NFe 4.00 documents of the consumer model. The generated-QR switch is inherited, so
 * changing it on the shared instance affects every caller.
 */
public class DanfceV4_00BeanBuilder extends DanfeBeanBuilder<TNFe, RDanfceBean> 
{
    private static final Logger LOG = Logger.getLogger(DanfceV4_00BeanBuilder.class);
    
    /**
     * Created lazily by getInstance and reused afterwards, so all callers share one builder and
     * its QR code setting.
     */
    private static DanfceV4_00BeanBuilder instance;
    
    /**
     * Obtained from the application factory once, in the constructor. It supplies both the
     * consultation URL and the generated QR code value.
     */
    private IQRCode qrCodeUtil;
    
    private DanfceV4_00BeanBuilder()
    {
        qrCodeUtil = FactoryUtil.getFactory().get(CommonsQRCodeUtil.class);
    }
    
    /**
     * Returns the existing builder after the first call; the constructor runs only when no
     * instance exists yet.
     */
    public static DanfceV4_00BeanBuilder getInstance()
    {
        if (instance == null)
            instance = new DanfceV4_00BeanBuilder();
        
        return instance;
    }
    
    @Override
    public RDanfceBean newBean()
    {
        return new RDanfceBean();
    }

    /**
     * Creates a fresh bean and fills it through the overload without a QR code, so the QR value
     * comes from the XML or is generated.
     */
    public RDanfceBean criarBean(TNFe tNFCe, Long protocolo, Date dataProtocolo, String custom, String mensagemFisco)
    {
        RDanfceBean bean = newBean();
        preencherBean(bean, tNFCe, protocolo, dataProtocolo, custom, mensagemFisco);
        return bean;
    }

    /**
     * Passes a null QR code, so preencherQRCode falls back to the XML supplement or to generation.
     */
    public void preencherBean(RDanfceBean bean, TNFe nfe, Long nProt, Date dhProt, String custom, String mensagemFisco)
    {
        preencherBean(bean, nfe, nProt, dhProt, custom, null, mensagemFisco);
    }
    
    /**
     * Unpacks the DTO, including its cancellation status, which the other entry points leave null.
     */
    @Override
    public void preencherBean(RGerarDameDto rGerarDameDto)
    {
        preencherBeanComum((RDanfceBean) rGerarDameDto.getBean(), (TNFe) rGerarDameDto.getTme(), 
                           rGerarDameDto.getnProt(), rGerarDameDto.getDhProt(), rGerarDameDto.getQrCode(), 
                           rGerarDameDto.getMensagemFisco(), rGerarDameDto.getStatusCancelado());
    }
    
    /**
     * Status fields are copied first and do not depend on the XML. The environment is resolved
     * once and shared by identification, which uses it for the test-environment flag, and by the
     * QR code step, which uses it for the URL and value.
     */
    private void preencherBeanComum(RDanfceBean bean, TNFe tNFCe, Long protocolo, Date dataProtocolo, String qrCode, String mensagemFisco, Boolean statusCancelado)
    {
        LOG.debug("Preenchendo bean do DANFCe");
        
        bean.setStatusCancelado(statusCancelado);
        bean.setnProt(protocolo);
        bean.setDhProt(dataProtocolo);
        bean.setMensagemFisco(mensagemFisco);
        
        InfNFe inf = tNFCe.getInfNFe();
        Ide ide = inf.getIde();
        // The tpAmb element's text is parsed as an integer, so a non-numeric value throws
        // NumberFormatException before anything else is filled.
        TIPO_AMBIENTE tipoAmbiente = TIPO_AMBIENTE.fromValue(Integer.parseInt(ide.getTpAmb().toString()));
        
        preencherDadosIdentificacao(bean, tNFCe, inf, ide, tipoAmbiente);
        preencherDadosEmitente(bean, inf);
        preencherDadosComprador(bean, inf);
        preencherDadosTributacoes(bean, inf);
        preencherDadosPagamento(bean, inf);
        preencherDadosItens(bean, inf);
        
        // A missing token only costs the QR code, and the rest of the bean is still filled. The
        // URL and item count are set before generation, so they are kept if it throws.
        try
        {
            preencherQRCode(bean, tNFCe, tipoAmbiente, qrCode);
        }
        catch (TokenNaoEncontradoException e)
        {
            LOG.error("Falha ao preencher o QRCode da NFC-e. DANFe sera impresso com inconformidades.", e);
        }
        
        preencherDadosAdicionais(bean, inf);
    }

    public void preencherBean(RDanfceBean bean, TNFe nfe, Long nProt, Date dhProt, String custom, String qrCode, String mensagemFisco)
    {
        preencherBeanComum(bean, nfe, nProt, dhProt, qrCode, mensagemFisco, null);
    }

    /**
     * Contingency is derived from the emission type, not from the presence of dhCont.
     */
    private void preencherDadosIdentificacao(RDanfceBean bean, TNFe tNFCe, InfNFe inf, Ide ide, TIPO_AMBIENTE tipoAmbiente)
    {
        bean.setTipoEmissao(Integer.parseInt(ide.getTpEmis().toString()));
        bean.setContingencia(TIPO_EMISSAO.fromValue(bean.getTipoEmissao()).isContingenciaImpressaoPrevia());
        bean.setContingenciaData(XmlBeanUtil.getDataXmlDate(ide.getDhCont()));
        bean.setContingenciaJustificativa(ide.getXJust());
        bean.setHomologacao(tipoAmbiente == TIPO_AMBIENTE.HOMOLOGACAO);
        
        // For an avulsa note with a CNPJ, the key is read from the infNFe Id attribute. Otherwise
        // it is assembled from the note's own fields. Either key is stored in its printed mask
        // form.
        if (inf.getAvulsa() != null && inf.getAvulsa().getCNPJ() != null)
        {
            String chaveAcessoAvulsa = ChaveAcessoUtil.getChaveAcessoFromID(inf.getId());
            bean.setChaveAcesso(ChaveAcesso.getDanfeMask(chaveAcessoAvulsa));
        }
        else
        {
            String chaveAcesso = ChaveAcessoUtil.montarChaveAcesso(tNFCe);
            bean.setChaveAcesso(ChaveAcesso.getDanfeMask(chaveAcesso));
        }
        
        bean.setTipoNFe(Integer.valueOf(ide.getTpNF().toString()));
        bean.setNumeroNota(Long.valueOf(ide.getNNF()));
        bean.setSerie(ide.getSerie());
        bean.setDataEmissao(XmlBeanUtil.getDataHoraXmlDate(ide.getDhEmi()));
        // Departure/entry is optional. Only when its date parses are the time and date set, each
        // under two setter names.
        Date dsaient = XmlBeanUtil.getDataXmlDate(ide.getDhSaiEnt());
        if (dsaient != null)
        {
            Date hsaient = Data.asDate(ide.getDhSaiEnt());
            bean.setHoraSaida(hsaient);
            bean.sethSaiEnt(hsaient);
            bean.setDataEntrada(dsaient);
            bean.setdSaiEnt(dsaient);            
        }
    }
    
    /**
     * Picks the QR value in order: a non-blank argument, then infNFeSupl's qrCode, then a
     * generated value if generation is enabled. If none applies, the argument, possibly null or
     * blank, is stored as is.
     */
    private void preencherQRCode(RDanfceBean bean, TNFe tNFCe, TIPO_AMBIENTE tipoAmbiente, String qrCode)
            throws TokenNaoEncontradoException
    {
        ChaveAcesso chaveAcesso = bean.getChaveAcessoBean();
        VERSAO_ME versaoMe = VERSAO_ME.from(tNFCe.getInfNFe().getVersao(), chaveAcesso.getModelo());
        TNFe.InfNFeSupl infNFeSupl = tNFCe.getInfNFeSupl();
        
        // A non-blank urlChave from the XML supplement wins. Otherwise the URL is looked up by the
        // emitter's UF, environment and layout version.
        boolean isSetUrlChave = tNFCe.isSetInfNFeSupl() && StringUtils.isNotBlank(infNFeSupl.getUrlChave());
        String urlChave = isSetUrlChave ? infNFeSupl.getUrlChave() : qrCodeUtil.getUrlConsultaChAcessoNFCe(chaveAcesso.getUfEmitente(), tipoAmbiente, versaoMe);
        bean.setUrlConsulta(urlChave);
        // Item count is the number of det entries, stored as a double, e.g. 3 items give 3.0.
        bean.setQtdItens((double) tNFCe.getInfNFe().getDetArray().length);
        
        if(StringUtils.isBlank(qrCode))
        {
            if(tNFCe.isSetInfNFeSupl())
            {
                qrCode = infNFeSupl.getQrCode();
            }
            else if(isGerarQrCodeComParametros())
            {
                String desCnpjcpf = bean.getDesCnpjcpf();
                if(StringUtils.isNotBlank(desCnpjcpf))
                {
                    // The bean holds the formatted CNPJ/CPF, so drop the mask. For example,
                    // "12.345.678/0001-90" becomes "12345678000190". A foreign ID keeps its
                    // letters and digits.
                    desCnpjcpf = desCnpjcpf.replaceAll("[^0-9A-Za-z]", "");
                }
                
                LOG.info(String.format("Buscando informacoes do QRCode do banco pois nao foi informado para %s", chaveAcesso));

                // With a signature, the raw DigestValue bytes are Base64-encoded. Without one, the
                // digest is computed over the infNFe element of the owning DOM document.
                byte[] digestValue;
                if(tNFCe.getSignature() != null)
                {
                    digestValue = Base64.encodeBase64(tNFCe.getSignature().getSignedInfo().getReference().getDigestValue());
                }
                else
                {
                    digestValue = DigestValueUtil.calcularDigestCodificadoEmBase64(tNFCe.getDomNode().getOwnerDocument(), "infNFe");
                }
                
                // Uses bean values filled by earlier steps: buyer document, total note value,
                // total tax value and emission type.
                qrCode = qrCodeUtil.gerarValorQRCodeNFCe(
                    chaveAcesso.getCnpjEmitente(),
                    tNFCe.getInfNFe().getIde().getDhEmi(),
                    chaveAcesso.getUfEmitente(),
                    chaveAcesso,
                    tipoAmbiente,
                    desCnpjcpf,
                    bean.getValorTotal(),
                    bean.getValorTotalTributacao(),
                    digestValue,
                    TIPO_EMISSAO.fromValue(bean.getTipoEmissao()),
                    versaoMe
                );
            }
        }

        bean.setQrCode(qrCode);
    }
    
    /**
     * The buyer is optional on an NFC-e. With no dest, every buyer field keeps its default.
     */
    private void preencherDadosComprador(RDanfceBean bean, InfNFe inf)
    {
        Dest dest = inf.getDest();
        if(dest != null)
        {
            if(StringUtils.isNotBlank(dest.getXNome()))
            {
                bean.setDesRazaoSocial(dest.getXNome());
            }

            // The document is filled before the address, and each is handled independently of the
            // name.
            TEndereco enderDest = dest.getEnderDest();
            preencherDocumentoDestinatario(bean, dest);
            preencherEnderecoDestinatario(bean, enderDest);
        }
    }

    /**
     * Joins street, number and complement with ", ". For example, "Rua A", "10" and "Sala 2" give
     * "Rua A, 10, Sala 2". A number such as "0" or "-" is left out.
     */
    private void preencherEnderecoDestinatario(RDanfceBean bean, TEndereco enderDest)
    {
        if(enderDest != null)
        {
            StringBuilder sb = new StringBuilder();

            String nro = enderDest.getNro();
            sb.append(enderDest.getXLgr());
            if(isNumeroEnderecoSignificativo(nro))
            {
                sb.append(", ").append(nro);
            }
            if(StringUtils.isNotBlank(enderDest.getXCpl()))
            {
                sb.append(", ").append(enderDest.getXCpl());
            }

            bean.setDesEndereco(sb.toString());
            bean.setDesMunicipio(enderDest.getXMun());
            bean.setDesBairroDistrito(enderDest.getXBairro());
            bean.setDesUf(enderDest.getUF().toString());

            if(StringUtils.isNotBlank(enderDest.getCEP()))
            {
                bean.setDesCep(FormatadorCampo.formatarCEP(enderDest.getCEP()));
            }

            if(StringUtils.isNotBlank(enderDest.getXPais()))
            {
                bean.setDesPais(enderDest.getXPais());
            }

            if(StringUtils.isNotBlank(enderDest.getFone()))
            {
                bean.setDesFoneFax(FormatadorCampo.formatarFone(enderDest.getFone()));
            }
        }
    }

    /**
     * Priority is foreign ID, then CNPJ, then CPF. The first non-blank one wins, and only CNPJ and
     * CPF are masked. If all three are blank, a warning is logged and the field is left untouched.
     */
    private void preencherDocumentoDestinatario(RDanfceBean bean, Dest dest)
    {
        if(StringUtils.isNotBlank(dest.getIdEstrangeiro()))
        {
            bean.setDesCnpjcpf(dest.getIdEstrangeiro());
            return;
        }
        if(StringUtils.isNotBlank(dest.getCNPJ()))
        {
            bean.setDesCnpjcpf(FormatadorCampo.formatarCNPJ(dest.getCNPJ()));
            return;
        }
        if(StringUtils.isNotBlank(dest.getCPF()))
        {
            bean.setDesCnpjcpf(FormatadorCampo.formatarCPF(dest.getCPF()));
            return;
        }
        LOG.warn("Nao consegui determinar CNPJ, CPF ou ID Estrangeiro do destinatario a partir do XML");
    }

    /**
     * Only infCpl is copied, and only when non-blank.
     */
    private void preencherDadosAdicionais(RDanfceBean bean, InfNFe inf)
    {
        if (inf.getInfAdic() != null)
        {
            InfAdic infAdic = inf.getInfAdic();

            if (StringUtils.isNotBlank(infAdic.getInfCpl()))
                bean.setInfCpl(infAdic.getInfCpl());
        }
    }

    /**
     * vTotTrib is optional and parsed only when present. The other ICMS totals are parsed
     * unconditionally, so a missing one throws.
     */
    private void preencherDadosTributacoes(RDanfceBean bean, InfNFe inf)
    {
        ICMSTot tot = inf.getTotal().getICMSTot();
        if (StringUtils.isNotBlank(tot.getVTotTrib()))
        {
            bean.setValorTotalTributacao(Double.parseDouble(tot.getVTotTrib()));
        }
        bean.setValorTotalICMS(Double.parseDouble(tot.getVICMS()));
        ISSQNtot issqnTot = inf.getTotal().getISSQNtot();
        double vServ = 0;
        // Service value from the ISSQN totals is added to the product total. For example, vProd
        // "100.00" plus vServ "20.00" gives 120.0. Without ISSQN, the product total is vProd
        // alone.
        if(issqnTot != null && issqnTot.isSetVServ())
        {
            vServ = Double.parseDouble(issqnTot.getVServ());
        }
        bean.setValorTotalProd(Double.parseDouble(tot.getVProd()) + vServ);
        bean.setValorTotalFrete(Double.parseDouble(tot.getVFrete()));
        bean.setValorTotalSeguro(Double.parseDouble(tot.getVSeg()));
        bean.setValorTotalOutrasDespesas(Double.parseDouble(tot.getVOutro()));
        bean.setValorTotalDesconto(Double.parseDouble(tot.getVDesc()));
        bean.setValorTotal(Double.parseDouble(tot.getVNF()));
    }
    
    /**
     * Change (vTroco) is optional and set only when present.
     */
    private void preencherDadosPagamento(RDanfceBean bean, InfNFe inf)
    {
        preencherDadosFormasPagamento(bean, inf);
        if(inf.getPag().getVTroco() != null)
        {
            bean.setValorTroco(Double.parseDouble(inf.getPag().getVTroco()));
        }
    }

    /**
     * Each detPag is added in document order.
     */
    private void preencherDadosFormasPagamento(RDanfceBean bean, InfNFe inf)
    {
        for (DetPag pag : inf.getPag().getDetPagArray())
        {
            bean.addPagamento(pag);
        }
    }

    /**
     * The emitter CNPJ is always masked as a CNPJ. Fantasy name, phone, IEST and IM are set only
     * when present.
     */
    private void preencherDadosEmitente(RDanfceBean bean, InfNFe inf)
    {
        Emit emit = inf.getEmit();
        bean.setRemCnpjcpf(FormatadorCampo.formatarCNPJ(emit.getCNPJ()));
        bean.setRemRazaoSocial(emit.getXNome());

        if (emit.getXFant() != null)
            bean.setRemFantasia(emit.getXFant());

        TEnderEmi endEmi = emit.getEnderEmit();
        bean.setRemMunicipio(endEmi.getXMun());
        bean.setRemUf(endEmi.getUF().toString());

        // Builds a two-line address, e.g. "Rua B, 50 - Centro" then "Cidade - SP - CEP: …". The
        // number is omitted when isNumeroEnderecoSignificativo rejects it, and the CEP segment is
        // omitted when the CEP is null.
        StringBuilder endeEmi = new StringBuilder();
        endeEmi.append(endEmi.getXLgr());
        String numEndEmi = endEmi.getNro();
        if (isNumeroEnderecoSignificativo(numEndEmi))
        {
            endeEmi.append(", ").append(numEndEmi);
        }
        endeEmi.append(" - ").append(endEmi.getXBairro()).append("\n");
        endeEmi.append(endEmi.getXMun()).append(" - ").append(endEmi.getUF().toString());
        if (endEmi.getCEP() != null)
        {
            endeEmi.append(" - CEP: ").append(Numero.formatarCEP(endEmi.getCEP()));
        }
        bean.setRemEndereco(endeEmi.toString());

        if (endEmi.getFone() != null)
            bean.setRemTelefone(endEmi.getFone());

        bean.setRemInscricaoEstadual(emit.getIE());

        if (emit.getIEST() != null)
            bean.setRemInscricaoEstadualSubstituto(emit.getIEST());

        if (emit.getIM() != null)
            bean.setRemInscricaoMunicipal(emit.getIM());
    }

    /**
     * Items are added in det order, matching the count used for the QR code step.
     */
    private void preencherDadosItens(RDanfceBean bean, InfNFe inf)
    {
        for (Det det : inf.getDetArray())
        {
            bean.addItem(det);
        }
    }
}
