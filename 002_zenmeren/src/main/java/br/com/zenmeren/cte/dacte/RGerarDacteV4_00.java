/*
 * Fills the RDacteBean for a parsed CT-e 4.00 document (TCTe), and supplies the base generator's
 * hooks for the bean type, the issuer's tax id and the subreport parameter name. Both
 * preencherBean overloads lead into preencherBeanComum, which reads the document one section at a
 * time: identification first, then the service taker, the extra contingency barcode, the
 * complement, each party, the normal-CT-e block, service values, taxes and finally the QR code.
 * Every helper writes into the one shared bean. The NF, NF-e, other-document and previous-document
 * helpers all append to the same originating-document list, so the order of the calls decides the
 * order of its rows. Modal details are found by re-parsing the generic modal XML as road, air,
 * waterway and multimodal in turn, stopping at the first that fits.
 */
package br.com.zenmeren.cte.dacte;

import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.dto.RGerarDameDto;
import br.com.zenmeren.model.xml.wrapper.support.ChaveAcessoUtil;
import br.com.zenmeren.nfe.util.DameUtil;
import br.com.zenmeren.relatorio.util.io.QrCodeUtil;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.FormatadorCampo;
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.cte4_00.AereoDocument;
import br.inf.portalfiscal.cte4_00.AquavDocument;
import br.inf.portalfiscal.cte4_00.MultimodalDocument;
import br.inf.portalfiscal.cte4_00.RodoDocument;
import br.inf.portalfiscal.cte4_00.TCTe;
import br.inf.portalfiscal.cte4_00.TEndeEmi;
import br.inf.portalfiscal.cte4_00.TEndereco;
import br.inf.portalfiscal.cte4_00.TImp;

import java.io.File;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Binds the base generator to TCTe as the document type and RDacteBean as the bean. All
 * per-document state lives in the bean passed through the helpers, so an instance holds nothing
 * but the inherited configuration.
 */
public class RGerarDacteV4_00 extends RGerarDame<TCTe, RDacteBean> {

    /**
     * Used only by the modal-parsing helpers to warn when the modal XML cannot be read as the
     * expected type.
     */
    private static final Logger LOG = LoggerFactory.getLogger( RGerarDacteV4_00.class );

    /**
     * Both constructors only forward to RGerarDame; this class adds no configuration of its own.
     */
    public RGerarDacteV4_00( File dame, File subdame, File logoPadrao ) {
        super( dame, subdame, logoPadrao );
    }

    public RGerarDacteV4_00( ConfigDame config ) {
        super( config );
    }

    @Override
    public boolean deveUsarNovoJasper() {
        return false;
    }

    @Override
    protected UCpfCnpj getCnpj( final TCTe tcTe ) {

        if( tcTe.getInfCte().getEmit().isSetCPF() ) {
            return new UCpfCnpj( tcTe.getInfCte().getEmit().getCPF() );
        }

        return new UCpfCnpj( tcTe.getInfCte().getEmit().getCNPJ() );
    }

    @Override
    protected RDacteBean newBean() {
        return new RDacteBean();
    }

    @Override
    protected String getNomeParametroSubRelatorio() {
        return "caminhoSubrelatorioDACTE";
    }

    @Override
    protected void preencherBean( final RGerarDameDto rGerarDameDto ) {
        this.preencherBeanComum((RDacteBean) rGerarDameDto.getBean(), (TCTe) rGerarDameDto.getTme(), rGerarDameDto.getnProt(), rGerarDameDto.getDhProt(), rGerarDameDto.getCustom(), rGerarDameDto.getStatusCancelado());
    }

    /**
     * Order matters. Identification runs first because it stores the access key on the bean, and
     * the QR text falls back to that key. The QR image is rendered last, from the text already
     * set. Helpers that test their own element for null tolerate its absence, but the emitter,
     * service values and taxes are read without checks, so they must be present.
     */
    protected void preencherBeanComum( final RDacteBean bean, final TCTe tcTe, final Long nProt, final Date dhProt, final String custom, final Boolean statusCancelado ) {

        final TCTe.InfCte.Ide ide = tcTe.getInfCte().getIde();

        bean.setStatusCancelado( statusCancelado );

        bean.setNProt( nProt );
        bean.setDhProt( dhProt );
        bean.setXmlCustomizado( custom );

        // The key is built from the document itself and later serves as the printed key, the
        // barcode text and the QR fallback.
        final String chaveAcessoStr = ChaveAcessoUtil.montarChaveAcesso( tcTe );
        preencherInformacoesIde( bean, ide, chaveAcessoStr );

        preencherTomador( bean, tcTe );
        // Runs only when a contingency flag is already on the bean; otherwise the extra barcode
        // fields stay as they are.
        preencherCodigoBarrasAdicional( bean, tcTe );

        preencherDadosDeComplemento( bean, tcTe.getInfCte().getCompl() );
        preencherDadosDoEmitente( bean, tcTe.getInfCte().getEmit() );
        preencherDadosDoRemetente( bean, tcTe.getInfCte().getRem() );
        preencherDadosDoDestinatario( bean, tcTe.getInfCte().getDest() );
        preencherDadosDoExpeditor( bean, tcTe.getInfCte().getExped() );
        preencherDadosDoRecebedor( bean, tcTe.getInfCte().getReceb() );
        // infCTeNorm is optional. Without it, no cargo, document, modal or billing data is filled.
        preencherDadosInfCTeNorm( bean, tcTe.getInfCte().getInfCTeNorm() );
        preencherDadosValoresPrestacaoServico( bean, tcTe.getInfCte().getVPrest() );
        preencherDadosImposto( bean, tcTe.getInfCte().getImp() );
        preencherQrCodeConteudo( bean, tcTe );
        this.preencherQrCodeInputStream( bean );

    }

    @Override
    protected void preencherBean( RDacteBean bean, TCTe tcTe, Long nProt, Date dhProt, String custom, String mensagemFisco ) {
        this.preencherBeanComum( bean, tcTe, nProt, dhProt, custom, null );
    }

    private void preencherQrCodeConteudo( final RDacteBean bean, final TCTe cte ) {
        // Prefers the QR text carried in infCTeSupl. When that block is missing, the access key
        // set earlier is encoded instead, so this must run after preencherInformacoesIde.
        bean.setQrCode( cte.getInfCTeSupl() != null ? cte.getInfCTeSupl().getQrCodCTe() : bean.getChaveAcesso() );
    }

    private void preencherQrCodeInputStream( final RDacteBean bean ) {
        // Renders the chosen text as a 200 by 200 image stream; the QR text must already be on the
        // bean.
        bean.setQrCodeInputStream( QrCodeUtil.gerarQrCodeInputStream( bean.getQrCode(), 200, 200 ) );
    }

    /**
     * Exactly one ICMS group is read. The checks run in the order 00, SN, 20, 45, 60, 90, Outra UF
     * and stop at the first group that is set. With none set, no CST or ICMS amounts are written.
     * imp and its ICMS element must be non-null.
     */
    private void preencherDadosImposto( final RDacteBean bean, final TCTe.InfCte.Imp imp ) {

        final TImp tImp = imp.getICMS();

        if( tImp.isSetICMS00() ) {
            this.preencherDadosIcms00( bean, tImp.getICMS00() );
        } else if( tImp.isSetICMSSN() ) {
            preencherDadosIcmsSN( bean, tImp.getICMSSN() );
        } else if( tImp.isSetICMS20() ) {
            this.preencherDadosIcms20( bean, tImp.getICMS20() );
        } else if( tImp.isSetICMS45() ) {
            this.preencherDadosIcms45( bean, tImp.getICMS45() );
        } else if( tImp.isSetICMS60() ) {
            this.preencherDadosIcms60( bean, tImp.getICMS60() );
        } else if( tImp.isSetICMS90() ) {
            this.preencherDadosIcms90( bean, tImp.getICMS90() );
        } else if( tImp.isSetICMSOutraUF() ) {
            this.preencherDadosIcmsOutraUF( bean, tImp.getICMSOutraUF() );
        }

        // vTotTrib is optional, and a blank or missing value leaves the bean's total untouched;
        // for example "12.34" becomes 12.34.
        if( StringUtils.isNotBlank( imp.getVTotTrib() ) ) {
            bean.setVTotTrib( Double.parseDouble( imp.getVTotTrib() ) );
        }

        bean.setInfoAdFisco( imp.getInfAdFisco() );
    }

    private void preencherDadosIcmsOutraUF( final RDacteBean bean, final TImp.ICMSOutraUF outraUF ) {
        // Base, rate and value are required here. The base-reduction percentage is parsed only
        // when it is non-blank.
        bean.setCst( outraUF.getCST().toString() + " - ICMS Outra UF" );
        bean.setBaseCalculoICMS( Double.parseDouble( outraUF.getVBCOutraUF() ) );
        bean.setAliquotaICMS( Double.parseDouble( outraUF.getPICMSOutraUF() ) );
        bean.setValorICMS( Double.parseDouble( outraUF.getVICMSOutraUF() ) );
        if( StringUtils.isNotBlank( outraUF.getPRedBCOutraUF() ) ) {
            bean.setPRedBC( Double.parseDouble( outraUF.getPRedBCOutraUF() ) );
        }
    }

    private void preencherDadosIcms90( final RDacteBean bean, final TImp.ICMS90 icms90 ) {
        // Same shape as ICMS 00, plus two optional amounts (credit and base reduction), each
        // parsed only when non-blank.
        bean.setCst( icms90.getCST().toString() + " - ICMS outros" );
        bean.setBaseCalculoICMS( Double.parseDouble( icms90.getVBC() ) );
        bean.setAliquotaICMS( Double.parseDouble( icms90.getPICMS() ) );
        bean.setValorICMS( Double.parseDouble( icms90.getVICMS() ) );
        if( StringUtils.isNotBlank( icms90.getVCred() ) ) {
            bean.setVCred( Double.parseDouble( icms90.getVCred() ) );
        }
        if( StringUtils.isNotBlank( icms90.getPRedBC() ) ) {
            bean.setPRedBC( Double.parseDouble( icms90.getPRedBC() ) );
        }
    }

    private void preencherDadosIcms60( final RDacteBean bean, final TImp.ICMS60 icms60 ) {

        // For this group the displayed base, rate and value come from the retained-ST fields, so
        // the bean's ICMS fields carry ST amounts. The credit stays optional.
        bean.setCst( icms60.getCST().toString() + " - ICMS cobrado por substituição tributária" );
        bean.setBaseCalculoICMS( Double.parseDouble( icms60.getVBCSTRet() ) );
        bean.setAliquotaICMS( Double.parseDouble( icms60.getPICMSSTRet() ) );
        bean.setValorICMS( Double.parseDouble( icms60.getVICMSSTRet() ) );

        if( StringUtils.isNotBlank( icms60.getVCred() ) ) {
            bean.setVCred( Double.parseDouble( icms60.getVCred() ) );
        }

    }

    private void preencherDadosIcms45( final RDacteBean bean, final TImp.ICMS45 icms45 ) {
        // Groups 40, 41 and 51 share one element, so only the CST label differs and no amounts are
        // set. A CST outside these three leaves the bean's CST as it was.
        String cst = icms45.getCST().toString();
        if( StringUtils.equals( cst, "40" ) ) {
            bean.setCst( cst + " - ICMS isenção" );
        } else if( StringUtils.equals( cst, "41" ) ) {
            bean.setCst( cst + " - ICMS não tributada" );
        } else if( StringUtils.equals( cst, "51" ) ) {
            bean.setCst( cst + " - ICMS diferido" );
        }
    }

    private void preencherDadosIcms20( final RDacteBean bean, final TImp.ICMS20 icms20 ) {

        // All four amounts, including the base-reduction percentage, are parsed without a check.
        // Double.parseDouble throws on a null or non-numeric value, so each must be present.
        bean.setCst( icms20.getCST().toString() + " - tributação com BC reduzida do ICMS" );
        bean.setBaseCalculoICMS( Double.parseDouble( icms20.getVBC() ) );
        bean.setAliquotaICMS( Double.parseDouble( icms20.getPICMS() ) );
        bean.setValorICMS( Double.parseDouble( icms20.getVICMS() ) );
        bean.setPRedBC( Double.parseDouble( icms20.getPRedBC() ) );
    }

    private void preencherDadosIcms00( final RDacteBean bean, final TImp.ICMS00 icms00 ) {

        // Plain taxation: base, rate and value are copied as doubles. For example "1000.00",
        // "12.00" and "120.00" become 1000.0, 12.0 and 120.0.
        bean.setCst( icms00.getCST().toString() + " - tributação normal ICMS" );
        bean.setBaseCalculoICMS( Double.parseDouble( icms00.getVBC() ) );
        bean.setAliquotaICMS( Double.parseDouble( icms00.getPICMS() ) );
        bean.setValorICMS( Double.parseDouble( icms00.getVICMS() ) );

    }

    private void preencherDadosIcmsSN( final RDacteBean bean, final TImp.ICMSSN icmssn ) {
        // The text of the indSN enum is parsed to an int. The label is built with String.format,
        // so the CST object's toString supplies the code.
        bean.setSimplesNacional( Integer.parseInt( icmssn.getIndSN().toString() ) );
        bean.setCst( String.format( "%s - ICMS Simples Nacional", icmssn.getCST() ) );
    }

    private void preencherDadosValoresPrestacaoServico( final RDacteBean bean, final TCTe.InfCte.VPrest vPrest ) {

        // Both totals are parsed without checks, so a null or non-numeric value throws before any
        // component is read.
        bean.setVTPrest( Double.parseDouble( vPrest.getVTPrest() ) );
        bean.setVRec( Double.parseDouble( vPrest.getVRec() ) );

        final TCTe.InfCte.VPrest.Comp[] compArray = vPrest.getCompArray();

        // The same component array feeds two views: "name/value" text entries and typed Componente
        // objects.
        preencherComp( bean, compArray );
        preencherComponentes( bean, compArray );
    }

    private void preencherComponentes( final RDacteBean bean, final TCTe.InfCte.VPrest.Comp[] compArray ) {

        // Each component value is parsed to a double; for example name "PEDAGIO" with "15.50"
        // gives a Componente holding 15.5. An empty array yields an empty list, not null.
        final List<Componente> componentes = new ArrayList<>();
        for( final TCTe.InfCte.VPrest.Comp comp: compArray ) {
            final Componente componente = new Componente();
            componente.setNome( comp.getXNome() );
            componente.setValor( Double.parseDouble( comp.getVComp() ) );
            componentes.add( componente );
        }

        bean.setComponentes( componentes );

    }

    private void preencherComp( final RDacteBean bean, final TCTe.InfCte.VPrest.Comp[] compArray ) {
        final List<String> compList = new ArrayList<>();
        // Keeps the raw text of the value, so "FRETE" with "150.00" becomes "FRETE/150.00" without
        // any numeric reformatting.
        for( final TCTe.InfCte.VPrest.Comp comp: compArray ) {
            final StringBuilder sb = new StringBuilder();
            sb.append( comp.getXNome() );
            sb.append( "/" );
            sb.append( comp.getVComp() );
            compList.add( sb.toString() );
        }
        bean.setComp( compList );
    }

    private void preencherDadosInfCTeNorm( final RDacteBean bean, final TCTe.InfCte.InfCTeNorm infCTeNorm ) {

        if( infCTeNorm == null ) {
            return;
        }

        // infCarga is read without a null check and must be present. The NF, NF-e and
        // other-document lists, and then the previous documents, each append to the bean's
        // originating-document list, so rows appear in that order.
        preencherInformacoesCargaCTe( bean, infCTeNorm.getInfCarga() );
        if( infCTeNorm.getInfDoc() != null ) {
            this.preencherListaInformacoesNF( bean, infCTeNorm.getInfDoc().getInfNFArray() );
            this.preencherListaInformacoesNFe( bean, infCTeNorm.getInfDoc().getInfNFeArray() );
            this.preencherInformacoesOutros( bean, infCTeNorm.getInfDoc().getInfOutrosArray() );
        }
        this.preencherListaDocumentosAnteriores( bean, infCTeNorm.getDocAnt() );
        this.preencherInfModal( bean, infCTeNorm.getInfModal() );
        this.preencherDadosCobranca( bean, infCTeNorm.getCobr() );
        // The observation is copied only when both the globalised block and its text exist.
        if( infCTeNorm.getInfGlobalizado() != null && infCTeNorm.getInfGlobalizado().getXObs() != null ) {
            bean.setInfGlobalizado( infCTeNorm.getInfGlobalizado().getXObs() );
        }
    }

    private void preencherDadosCobranca( final RDacteBean bean, final TCTe.InfCte.InfCTeNorm.Cobr cobr ) {

        if( cobr == null ) {
            return;
        }

        final InfCteNormCobranca cobranca = new InfCteNormCobranca();
        final InfCteNormCobranca.Fatura fatura = preencherFatura( cobr, cobranca );
        final List<InfCteNormCobranca.Duplicata> duplicatas = this.preencherDuplicatas( cobr, cobranca );

        cobranca.setFatura( fatura );
        cobranca.setDups( duplicatas );

        bean.setInfCteNormCobr( cobranca );
    }

    private List<InfCteNormCobranca.Duplicata> preencherDuplicatas( final TCTe.InfCte.InfCTeNorm.Cobr cobr, final InfCteNormCobranca cobranca ) {
        final List<InfCteNormCobranca.Duplicata> duplicatas = new ArrayList<>();
        // Each duplicate gets its number and due date. Its value is parsed only when non-blank, so
        // "500.00" gives 500.0 and a blank value leaves vDup unset.
        for( final TCTe.InfCte.InfCTeNorm.Cobr.Dup dup: cobr.getDupArray() ) {

            // Duplicates are created through the owning InfCteNormCobranca rather than with new.
            final InfCteNormCobranca.Duplicata duplicata = cobranca.newDuplicata();

            duplicata.setnDup( dup.getNDup() );
            duplicata.setdVenc( Data.asDate( dup.getDVenc() ) );

            if( StringUtils.isNotBlank( dup.getVDup() ) ) {
                duplicata.setvDup( Double.parseDouble( dup.getVDup() ) );
            }

            duplicatas.add( duplicata );
        }
        return duplicatas;
    }

    private InfCteNormCobranca.Fatura preencherFatura( final TCTe.InfCte.InfCTeNorm.Cobr cobr, final InfCteNormCobranca cobranca ) {

        final InfCteNormCobranca.Fatura fatura = cobranca.newFatura();

        // fat is optional. When it is missing, the returned fatura keeps whatever defaults
        // newFatura gives it.
        final TCTe.InfCte.InfCTeNorm.Cobr.Fat fat = cobr.getFat();

        if( fat != null ) {

            fatura.setnFat( fat.getNFat() );

            if( fat.getVOrig() != null ) {
                fatura.setvOrig( Double.parseDouble( fat.getVOrig() ) );
            }

            if( fat.getVDesc() != null ) {
                fatura.setvDesc( Double.parseDouble( fat.getVDesc() ) );
            }

            if( fat.getVLiq() != null ) {
                fatura.setvLiq( Double.parseDouble( fat.getVLiq() ) );
            }
        }

        return fatura;
    }

    private void preencherInfModal( final RDacteBean bean, final TCTe.InfCte.InfCTeNorm.InfModal infModal ) {

        // Tries road, air, waterway and then multimodal, stopping at the first helper that returns
        // true. Each helper re-parses infModal's XML text as its own document type. infModal must
        // be non-null, since xmlText() is called on it directly.
        if( this.preencherRodo( bean, infModal ) ) {
            //infModal contem modelo Rodo
            return;
        }

        if( this.preencherAereo( bean, infModal ) ) {
            //infModal contem modelo Aereo
            return;
        }

        if( this.preencherAquav( bean, infModal ) ) {
            //infModal contem modelo Aquaviario
            return;
        }

        if( this.preencherMultimodal( bean, infModal ) ) {
            //infModal contem modelo Multimodal
            return;
        }

        try {
            final AereoDocument document = AereoDocument.Factory.parse( infModal.xmlText(), ( new XmlOptions() ).setDocumentType( AereoDocument.type ) );
            document.getAereo();

        } catch(final XmlException e) {
            LOG.warn( "Não consegui parserar modal para modal Rodoviario" );
        }
    }

    private boolean preencherAquav( final RDacteBean bean, final TCTe.InfCte.InfCTeNorm.InfModal infModal ) {
        // Unlike the road and air helpers there is no substring pre-check: the text is parsed
        // directly, and success is judged by getAquav returning non-null. A parse failure is
        // logged and reported as false, so the next modal is tried.
        try {

            final AquavDocument document = AquavDocument.Factory.parse( infModal.xmlText(), ( new XmlOptions() ).setDocumentType( AquavDocument.type ) );

            final AquavDocument.Aquav aquav = document.getAquav();

            if( aquav != null ) {

                final Aquaviario infCteNormAquav = bean.getInfCteNormAquav();
                // vPrest and vAFRMM are parsed without checks, so both must be present in a
                // waterway modal.
                infCteNormAquav.setVPrest( Double.parseDouble( aquav.getVPrest() ) );
                infCteNormAquav.setVAFRMM( Double.parseDouble( aquav.getVAFRMM() ) );
                infCteNormAquav.setXNavio( aquav.getXNavio() );
                infCteNormAquav.setNViagem( aquav.getNViag() );
                this.preencherDirecao( aquav, infCteNormAquav );
                infCteNormAquav.setIrin( aquav.getIrin() );

                // All seal numbers across all containers are joined with "; " into one string. For
                // example, containers holding seal A1 and then seals B2 and C3 give "A1; B2; C3".
                // The null test starts the string at the first seal.
                for( final AquavDocument.Aquav.DetCont detCont: aquav.getDetContArray() ) {
                    if( detCont.getLacreArray().length > 0 ) {
                        for( final AquavDocument.Aquav.DetCont.Lacre lacre: detCont.getLacreArray() ) {
                            infCteNormAquav.setLacres( infCteNormAquav.getLacres() == null ? lacre.getNLacre() : infCteNormAquav.getLacres() + "; " + lacre.getNLacre() );
                        }
                    }
                }

                return true;
            }
        } catch(final XmlException e) {
            LOG.warn( "Não foi possível converter XML do MODAL em Modal Aquaviário" );
            return false;
        }

        return false;
    }

    private void preencherDirecao( final AquavDocument.Aquav aquav, final Aquaviario infCteNormAquav ) {
        // Maps the one-letter direction to a word. Any other letter leaves direc unset.
        switch( aquav.getDirec().toString() ) {
        case "N":
            infCteNormAquav.setDirec( "NORTE" );
            break;
        case "S":
            infCteNormAquav.setDirec( "SUL" );
            break;
        case "L":
            infCteNormAquav.setDirec( "LESTE" );
            break;
        case "O":
            infCteNormAquav.setDirec( "OESTE" );
        }
    }

    private boolean preencherAereo( final RDacteBean bean, final TCTe.InfCte.InfCTeNorm.InfModal infModal ) {

        // Cheap substring test before parsing: a closing tag such as "</aereo>" contains "aereo>".
        // Text without it is skipped with no parse attempt and false is returned.
        if( !StringUtils.contains( infModal.xmlText(), "aereo>" ) ) {
            return false;
        }

        try {

            final AereoDocument document = AereoDocument.Factory.parse( infModal.xmlText(), ( new XmlOptions() ).setDocumentType( AereoDocument.type ) );
            final AereoDocument.Aereo aereo = document.getAereo();
            // tarifa is read directly, so it must be present for an air document to be filled.
            bean.getInfCteNormAereo().setNMinu( aereo.getNMinu() );
            bean.getInfCteNormAereo().setNOCA( aereo.getNOCA() );
            bean.getInfCteNormAereo().setDPrev( aereo.getDPrevAereo() );
            bean.getInfCteNormAereo().setTarifaCL( aereo.getTarifa().getCL() );
            bean.getInfCteNormAereo().setTarifaCTAR( aereo.getTarifa().getCTar() );
            bean.getInfCteNormAereo().setTarifaVtar( aereo.getTarifa().getVTar() );

            this.preencherNaturezaCargaAereo( bean, aereo.getNatCarga() );

            return true;
        } catch(final XmlException e) {
            LOG.warn( "Não foi possível converter XML do modal em modal aereoviário" );
            return false;
        }
    }

    private void preencherNaturezaCargaAereo( final RDacteBean bean, final AereoDocument.Aereo.NatCarga natCarga ) {

        if( natCarga == null ) {
            return;
        }
        bean.getInfCteNormAereo().setXDime( natCarga.getXDime() );
        if( natCarga.getCInfManuArray().length > 0 ) {
            bean.getInfCteNormAereo().setcInfoManuseio( new ArrayList<Integer>() );
        }

        for( final AereoDocument.Aereo.NatCarga.CInfManu.Enum cInfManu: natCarga.getCInfManuArray() ) {
            bean.getInfCteNormAereo().getcInfoManuseio().add( new Integer( cInfManu.toString() ) );
        }
    }

    private boolean preencherRodo( final RDacteBean bean, final TCTe.InfCte.InfCTeNorm.InfModal infModal ) {

        final String xmlAsString = infModal.xmlText();

        // Same guard as the air helper. Without "rodo>" in the text (as found in "</rodo>") no
        // parse is attempted, and false lets the next modal be tried.
        if( !StringUtils.contains( xmlAsString, "rodo>" ) ) {
            return false;
        }

        try {

            final RodoDocument document = RodoDocument.Factory.parse( xmlAsString, ( new XmlOptions() ).setDocumentType( RodoDocument.type ) );
            final RodoDocument.Rodo rodo = document.getRodo();
            bean.getInfCteNormRodo().setRntrc( rodo.getRNTRC() );
            // Each occ entry becomes an Occ row appended to the road list the bean already holds.
            // emiOcc is read without a check, and its CNPJ is formatted before it is stored.
            for( final RodoDocument.Rodo.Occ occ: rodo.getOccArray() ) {
                final Occ occDacte = new Occ();

                occDacte.setSerie( occ.getSerie() );
                occDacte.setNOcc( occ.getNOcc() );
                occDacte.setDEmi( Data.asDate( occ.getDEmi() ) );
                occDacte.setCnpj( FormatadorCampo.formatarCNPJ( occ.getEmiOcc().getCNPJ() ) );
                occDacte.setClnt( occ.getEmiOcc().getCInt() );
                occDacte.setIe( occ.getEmiOcc().getIE() );
                occDacte.setUf( occ.getEmiOcc().getUF().toString() );
                occDacte.setFone( occ.getEmiOcc().getFone() );

                bean.getInfCteNormRodo().getOcc().add( occDacte );
            }

            return true;
        } catch(final XmlException e) {
            LOG.warn( "Não consegui parsear modal para modal Rodoviário." );
            return false;
        }

    }

    private boolean preencherMultimodal( final RDacteBean bean, final TCTe.InfCte.InfCTeNorm.InfModal infModal ) {

        final String xmlAsString = infModal.xmlText();

        // Guard on "multimodal>". The multimodal object is built fresh and replaces any on the
        // bean, while the road and air helpers write into objects the bean already holds.
        if( !StringUtils.contains( xmlAsString, "multimodal>" ) ) {
            return false;
        }

        try {

            final MultimodalDocument document = MultimodalDocument.Factory.parse( xmlAsString, ( new XmlOptions() ).setDocumentType( MultimodalDocument.type ) );
            final MultimodalDocument.Multimodal multimodalXML = document.getMultimodal();

            final Multimodal multimodalDacte = new Multimodal();
            multimodalDacte.setCOTM( multimodalXML.getCOTM() );
            // The text of the indNegociavel enum becomes an Integer, so "1" gives 1.
            multimodalDacte.setIndNegociavel( Integer.valueOf( multimodalXML.getIndNegociavel().toString() ) );

            // seg is optional; when present, its infSeg is required.
            final MultimodalDocument.Multimodal.Seg seg = multimodalXML.getSeg();
            if ( seg != null ) {
                final Seguro seguro = new Seguro();
                seguro.setXSeg( seg.getInfSeg().getXSeg() );
                seguro.setCNPJ( seg.getInfSeg().getCNPJ() );
                seguro.setNApol( seg.getNApol() );
                seguro.setNAver( seg.getNAver() );

                multimodalDacte.setSeguro( seguro );
            }

            bean.setInfCteNormMultimodal( multimodalDacte );

            return true;
        } catch(final XmlException e) {
            LOG.warn( "Não consegui parsear modal para modal Rodoviário." );
            return false;
        }

    }

    private void preencherListaDocumentosAnteriores( final RDacteBean bean, final TCTe.InfCte.InfCTeNorm.DocAnt docAnt ) {

        // docAnt is optional. When present, the raw issuer array is stored on the bean and the
        // electronic previous documents are appended to the originating list.
        if( docAnt != null ) {
            bean.setInfCteNormEmitAnt( docAnt.getEmiDocAntArray() );
            preencherDocumentosOriginariosComDocAnteriores( bean, docAnt );
        }
    }

    private void preencherDocumentosOriginariosComDocAnteriores( final RDacteBean bean, final TCTe.InfCte.InfCTeNorm.DocAnt docAnt ) {
        // Collects into a local list and appends once, so the bean's list changes only after every
        // issuer has been processed without an exception.
        final List<DocumentoOriginario> documentosOriginarios = new ArrayList<>();
        for( final TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt emiDocAnt: docAnt.getEmiDocAntArray() ) {
            this.preencherIdDocAnt( documentosOriginarios, emiDocAnt );
        }
        bean.getDocumentosOriginarios().addAll( documentosOriginarios );
    }

    /**
     * Only the electronic rows: the paper ones were already added by bean.setInfCteNormEmitAnt.
     */
    private void preencherIdDocAnt( final List<DocumentoOriginario> documentosOriginarios, final TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt emiDocAnt ) {
        for( final TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt idDocAnt: emiDocAnt.getIdDocAntArray() ) {
            this.preencherIdDocAntEle( documentosOriginarios, emiDocAnt, idDocAnt );
        }
    }

    private void preencherIdDocAntPap( final List<DocumentoOriginario> documentosOriginarios, final TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt emiDocAnt,
            final TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt idDocAnt ) {
        for( final TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap idDocAntPap: idDocAnt.getIdDocAntPapArray() ) {

            final DocumentoOriginario doc = new DocumentoOriginario();
            final String cpfCnpj = StringUtils.isNotBlank( emiDocAnt.getCNPJ() ) ? emiDocAnt.getCNPJ() : emiDocAnt.getCPF();
            doc.setCpfCnpjEmitente( new UCpfCnpj( cpfCnpj ) );
            doc.setSerie( idDocAntPap.getSerie() );
            doc.setNumero( idDocAntPap.getNDoc() );
            doc.setModelo( MODELO_ME.CTE.getDescricao() );

            doc.setEletronico( Boolean.FALSE );

            documentosOriginarios.add( doc );
        }
    }

    /**
     * Each CT-e key is decoded through ChaveAcesso to fill model, number and series. The issuer's
     * CNPJ is then attached as emitter, or its CPF when the CNPJ is blank.
     */
    private void preencherIdDocAntEle( final List<DocumentoOriginario> documentosOriginarios, final TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt emiDocAnt,
            final TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt idDocAnt ) {
        for( final TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle idDocAntEle: idDocAnt.getIdDocAntEleArray() ) {
            final DocumentoOriginario doc = this.getDocumentoOriginario( new ChaveAcesso( idDocAntEle.getChCTe() ) );

            final String cpfCnpj = StringUtils.isNotBlank( emiDocAnt.getCNPJ() ) ? emiDocAnt.getCNPJ() : emiDocAnt.getCPF();
            doc.setCpfCnpjEmitente( new UCpfCnpj( cpfCnpj ) );

            documentosOriginarios.add( doc );
        }

    }

    private void preencherInformacoesCargaCTe( final RDacteBean bean, final TCTe.InfCte.InfCTeNorm.InfCarga infCarga ) {

        // infCarga must be non-null. The cargo value is parsed only when non-blank, and the same
        // quantity array is handed to two bean properties.
        if( StringUtils.isNotBlank( infCarga.getVCarga() ) ) {
            bean.setInfCteNormVMerc( Double.parseDouble( infCarga.getVCarga() ) );
        }

        bean.setInfCteNormProdPred( infCarga.getProPred() );
        bean.setInfCteNormXOutCat( infCarga.getXOutCat() );
        bean.setInfCteNormInfQMap( infCarga.getInfQArray() );
        bean.setInfCteNormInfQ( infCarga.getInfQArray() );
    }

    private void preencherInformacoesOutros( final RDacteBean bean, final TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros[] infOutrosArray ) {

        // Builds two parallel lists from the same entries: InformacoesOutros rows and
        // DocumentoOriginario rows. The originating rows go to the shared list, while setInfOutros
        // replaces the bean's list.
        final List<InformacoesOutros> informacoesOutrosList = new ArrayList<>();
        final List<DocumentoOriginario> docsOutrosList = new ArrayList<>();

        for( final TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros infOutros: infOutrosArray ) {

            final InformacoesOutros informacoesOutros = new InformacoesOutros();
            final DocumentoOriginario docOutros = new DocumentoOriginario();

            informacoesOutros.setTpDoc( infOutros.getTpDoc().toString() );
            informacoesOutros.setDescOutros( infOutros.getDescOutros() );
            informacoesOutros.setNDoc( infOutros.getNDoc() );
            informacoesOutros.setDEmi( Data.asDate( infOutros.getDEmi() ) );
            if( StringUtils.isNotBlank( infOutros.getVDocFisc() ) ) {
                informacoesOutros.setVDocDisc( Double.parseDouble( infOutros.getVDocFisc() ) );
            }
            informacoesOutrosList.add( informacoesOutros );

            //Documentos originarios
            docOutros.setCpfCnpjEmitente( null );
            // These rows carry no emitter id. The document's date and value go to the two-argument
            // setChaveAcesso, and the model text comes from the tpDoc mapping, so "65" becomes
            // "NFC-e".
            docOutros.setChaveAcesso( informacoesOutros.getDEmi(), informacoesOutros.getVDocDisc() );
            docOutros.setModelo( this.formatarTipoDocumentoOriginarioOutros( informacoesOutros.getTpDoc() ) );
            docOutros.setNumero( informacoesOutros.getNDoc() );
            docsOutrosList.add( docOutros );
        }

        bean.getDocumentosOriginarios().addAll( docsOutrosList );
        bean.setInfOutros( informacoesOutrosList );

    }

    private void preencherListaInformacoesNF( final RDacteBean bean, final TCTe.InfCte.InfCTeNorm.InfDoc.InfNF[] infNFArray ) {
        // Every amount except nPeso is parsed without a check, so each must be present. The list
        // replaces the bean's NF list, and then one originating row per NF is appended.
        final List<InformacoesNF> informacoesNFList = new ArrayList<>();
        for( final TCTe.InfCte.InfCTeNorm.InfDoc.InfNF infNF: infNFArray ) {
            final InformacoesNF informacoesNF = new InformacoesNF();
            informacoesNF.setNRoma( infNF.getNRoma() );
            informacoesNF.setNPed( infNF.getNPed() );
            informacoesNF.setModelo( infNF.getMod().toString() );
            informacoesNF.setSerie( infNF.getSerie() );
            informacoesNF.setNDoc( infNF.getNDoc() );
            informacoesNF.setDEmi( Data.asDate( infNF.getDEmi() ) );
            informacoesNF.setVBC( Double.parseDouble( infNF.getVBC() ) );
            informacoesNF.setVICMS( Double.parseDouble( infNF.getVICMS() ) );
            informacoesNF.setVBCST( Double.parseDouble( infNF.getVBCST() ) );
            informacoesNF.setVST( Double.parseDouble( infNF.getVST() ) );
            informacoesNF.setVProd( Double.parseDouble( infNF.getVProd() ) );
            informacoesNF.setVNF( Double.parseDouble( infNF.getVNF() ) );
            informacoesNF.setNCFOP( infNF.getNCFOP() );
            if( infNF.getNPeso() != null ) {
                informacoesNF.setNPeso( Double.parseDouble( infNF.getNPeso() ) );
            }
            informacoesNF.setPin( infNF.getPIN() );
            informacoesNFList.add( informacoesNF );
        }
        bean.setInfNF( informacoesNFList );
        preencherDocumentosOriginariosComDocAnteriores( bean, infNFArray );
    }

    private void preencherDocumentosOriginariosComDocAnteriores( final RDacteBean bean, final TCTe.InfCte.InfCTeNorm.InfDoc.InfNF[] infNFArray ) {
        // Each NF becomes an originating row holding number, series and the fixed model "NF". No
        // access key or emitter is set on these rows.
        final List<DocumentoOriginario> documentosOriginarios = new ArrayList<>();
        for( final TCTe.InfCte.InfCTeNorm.InfDoc.InfNF infNF: infNFArray ) {

            final DocumentoOriginario originario = new DocumentoOriginario();

            originario.setNumero( infNF.getNDoc() );
            originario.setSerie( infNF.getSerie() );
            originario.setModelo( "NF" );

            documentosOriginarios.add( originario );
        }
        bean.getDocumentosOriginarios().addAll( documentosOriginarios );
    }

    private void preencherListaInformacoesNFe( final RDacteBean bean, final TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe[] infNFeArray ) {
        // Each key is parsed once and used twice: its unmasked form goes into the NF-e row, and
        // the same key is decoded into an originating row.
        final List<InformacoesNFe> informacoesNFeList = new ArrayList<>();
        final List<DocumentoOriginario> docs = new ArrayList<>();

        for( final TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe infNFe: infNFeArray ) {
            final InformacoesNFe informacoesNFe = new InformacoesNFe();

            final ChaveAcesso chaveAcesso = new ChaveAcesso( infNFe.getChave() );
            informacoesNFe.setChaveAcesso( chaveAcesso.getNoMask() );

            informacoesNFe.setPin( infNFe.getPIN() );
            informacoesNFeList.add( informacoesNFe );

            docs.add( getDocumentoOriginario( chaveAcesso ) );
        }
        bean.setInfNFe( informacoesNFeList );
        bean.getDocumentosOriginarios().addAll( docs );

    }

    private void preencherCodigoBarrasAdicional( final RDacteBean bean, final TCTe tcTe ) {

        // The extra barcode text comes from a factory-created CT-e 4.00 generator. Its image is
        // rendered from that same text, so both always match. Without the flag, both fields are
        // left untouched.
        if( bean.isContingenciaCodigoAdicional() ) {

            final String codigoBarrasAdicional = this.montarCodigoBarrasAdicional( tcTe );

            bean.setCodigoBarrasAdicional( codigoBarrasAdicional );
            bean.setCodigoBarrasAdicionalImagem( DameUtil.geraCodigoBarras( codigoBarrasAdicional ) );
        }

    }

    private String montarCodigoBarrasAdicional( final TCTe tcTe ) {
        // The generator is obtained through FactoryUtil on every call rather than kept in a field.
        return FactoryUtil.getFactory().create( GeradorCodigoBarrasAdicionalCTeV4_00.class ).gerarCodigoDeBarrasAdicional( tcTe );
    }

    private void preencherDadosDoRecebedor( final RDacteBean bean, final TCTe.InfCte.Receb receb ) {

        // The receiver is optional. Its CNPJ is used when non-null, otherwise its CPF. The
        // address, cMun and UF are then read without checks and must be present, while the CEP is
        // optional. A cMun of "1234567" is stored as the long 1234567.
        if( receb == null ) {
            return;
        }

        if( receb.getCNPJ() != null ) {
            bean.setRecCnpjcpf( FormatadorCampo.formatarCNPJ( receb.getCNPJ() ) );
        } else {
            bean.setRecCnpjcpf( FormatadorCampo.formatarCPF( receb.getCPF() ) );
        }

        bean.setRecInscricaoEstadual( receb.getIE() );
        bean.setRecRazaoSocial( receb.getXNome() );
        bean.setRecFone( receb.getFone() );
        bean.setRecEmail( receb.getEmail() );

        final TEndereco tEndereco = receb.getEnderReceb();
        bean.setRecEndereco( DameUtil.montarEndereco( tEndereco.getXLgr(), tEndereco.getNro(), tEndereco.getXCpl(), tEndereco.getXBairro() ) );
        bean.setRecxComplemento( tEndereco.getXCpl() );
        bean.setRecXBairro( tEndereco.getXBairro() );
        bean.setRecCMun( Long.parseLong( tEndereco.getCMun() ) );
        bean.setRecXMun( tEndereco.getXMun() );
        if( tEndereco.getCEP() != null ) {
            bean.setRecCep( FormatadorCampo.formatarCEP( tEndereco.getCEP() ) );
        }
        bean.setRecUf( tEndereco.getUF().toString() );
        bean.setRecCPais( tEndereco.getCPais() );
        bean.setRecXPais( tEndereco.getXPais() );
    }

    private void preencherDadosDoExpeditor( final RDacteBean bean, final TCTe.InfCte.Exped exped ) {

        // Same pattern as the receiver, writing the Ex* fields.
        if( exped == null ) {
            return;
        }

        if( exped.getCNPJ() != null ) {
            bean.setExCnpjcpf( FormatadorCampo.formatarCNPJ( exped.getCNPJ() ) );
        } else {
            bean.setExCnpjcpf( FormatadorCampo.formatarCPF( exped.getCPF() ) );
        }

        bean.setExInscricaoEstadual( exped.getIE() );
        bean.setExRazaoSocial( exped.getXNome() );
        bean.setExFone( exped.getFone() );
        bean.setExEmail( exped.getEmail() );

        final TEndereco tEndereco = exped.getEnderExped();
        bean.setExEndereco( DameUtil.montarEndereco( tEndereco.getXLgr(), tEndereco.getNro(), tEndereco.getXCpl(), tEndereco.getXBairro() ) );
        bean.setExComplemento( tEndereco.getXCpl() );
        bean.setExXBairro( tEndereco.getXBairro() );
        bean.setExCMun( Long.parseLong( tEndereco.getCMun() ) );
        bean.setExXMun( tEndereco.getXMun() );
        if( tEndereco.getCEP() != null ) {
            bean.setExCep( FormatadorCampo.formatarCEP( tEndereco.getCEP() ) );
        }
        bean.setExUf( tEndereco.getUF().toString() );
        bean.setExCPais( tEndereco.getCPais() );
        bean.setExXPais( tEndereco.getXPais() );
    }

    private void preencherDadosDoDestinatario( final RDacteBean bean, final TCTe.InfCte.Dest dest ) {

        // Same pattern for the recipient, adding ISUF. Here the neighbourhood goes to
        // DesBairroDistrito.
        if( dest == null ) {
            return;
        }

        if( dest.getCNPJ() != null ) {
            bean.setDesCnpjcpf( FormatadorCampo.formatarCNPJ( dest.getCNPJ() ) );
        } else {
            bean.setDesCnpjcpf( FormatadorCampo.formatarCPF( dest.getCPF() ) );
        }

        bean.setDesRazaoSocial( dest.getXNome() );
        bean.setDesInscricaoEstadual( dest.getIE() );
        bean.setDesFone( dest.getFone() );
        bean.setDesISUF( dest.getISUF() );
        bean.setDesEmail( dest.getEmail() );

        final TEndereco tEndereco = dest.getEnderDest();
        bean.setDesEndereco( DameUtil.montarEndereco( tEndereco.getXLgr(), tEndereco.getNro(), tEndereco.getXCpl(), tEndereco.getXBairro() ) );
        bean.setDesXCompl( tEndereco.getXCpl() );
        bean.setDesCMun( Long.parseLong( tEndereco.getCMun() ) );
        bean.setDesXMunicipio( tEndereco.getXMun() );
        bean.setDesBairroDistrito( tEndereco.getXBairro() );
        if( tEndereco.getCEP() != null ) {
            bean.setDesCep( FormatadorCampo.formatarCEP( tEndereco.getCEP() ) );
        }
        bean.setDesUf( tEndereco.getUF().toString() );
        bean.setDesCPais( tEndereco.getCPais() );
        bean.setDesXPais( tEndereco.getXPais() );

    }

    private void preencherDadosDoRemetente( final RDacteBean bean, final TCTe.InfCte.Rem rem ) {

        // Same pattern for the sender, adding the trade name and writing the Rem* fields.
        if( rem == null ) {
            return;
        }

        if( rem.getCNPJ() != null ) {
            bean.setRemCnpjcpf( FormatadorCampo.formatarCNPJ( rem.getCNPJ() ) );
        } else {
            bean.setRemCnpjcpf( FormatadorCampo.formatarCPF( rem.getCPF() ) );
        }

        bean.setRemIE( rem.getIE() );
        bean.setRemRazaoSocial( rem.getXNome() );
        bean.setRemXFant( rem.getXFant() );
        bean.setRemFone( rem.getFone() );
        bean.setRemEmail( rem.getEmail() );

        final TEndereco tEndereco = rem.getEnderReme();
        bean.setRemEndereco( DameUtil.montarEndereco( tEndereco.getXLgr(), tEndereco.getNro(), tEndereco.getXCpl(), tEndereco.getXBairro() ) );
        bean.setRemComplemento( tEndereco.getXCpl() );
        bean.setRemBairro( tEndereco.getXBairro() );
        bean.setRemCMun( Long.parseLong( tEndereco.getCMun() ) );
        bean.setRemXMun( tEndereco.getXMun() );
        if( tEndereco.getCEP() != null ) {
            bean.setRemCep( FormatadorCampo.formatarCEP( tEndereco.getCEP() ) );
        }
        bean.setRemUf( tEndereco.getUF().toString() );
        bean.setRemCPais( tEndereco.getCPais() );
        bean.setRemXPais( tEndereco.getXPais() );
    }

    private void preencherDadosDoEmitente( final RDacteBean bean, final TCTe.InfCte.Emit emit ) {

        // The emitter has no null guard, so emit and its address must be present. Its document is
        // formatted as a CPF when that element is set, otherwise as a CNPJ. The phone is taken
        // from the address element.
        bean.setEmiCNPJ( this.getDocumentoEmitenteFormatado( emit ) );
        bean.setEmiIE( emit.getIE() );
        bean.setEmiRazaoSocial( emit.getXNome() );
        bean.setEmiXFant( emit.getXFant() );

        final TEndeEmi enderEmit = emit.getEnderEmit();
        bean.setEmiEndereco( DameUtil.montarEndereco( enderEmit.getXLgr(), enderEmit.getNro(), enderEmit.getXCpl(), enderEmit.getXBairro() ) );
        bean.setEmiComplemento( enderEmit.getXCpl() );
        bean.setEmiBairro( enderEmit.getXBairro() );
        bean.setEmiCMun( Long.parseLong( enderEmit.getCMun() ) );
        bean.setEmiXMun( enderEmit.getXMun() );
        if( enderEmit.getCEP() != null ) {
            bean.setEmiCep( FormatadorCampo.formatarCEP( enderEmit.getCEP() ) );
        }
        bean.setEmiUf( enderEmit.getUF().toString() );
        bean.setEmiFone( enderEmit.getFone() );

    }

    private String getDocumentoEmitenteFormatado( final TCTe.InfCte.Emit emit ) {
        if( emit.isSetCPF() ) {
            return FormatadorCampo.formatarCPF( emit.getCPF() );
        }
        return FormatadorCampo.formatarCNPJ( emit.getCNPJ() );
    }

    private void preencherDadosDeComplemento( final RDacteBean bean, final TCTe.InfCte.Compl compl ) {

        // The complement is optional. When it is absent, none of its fields, flow, delivery or
        // observations are set.
        if( compl != null ) {

            bean.setCaracAd( compl.getXCaracAd() );
            bean.setCaracSer( compl.getXCaracSer() );
            bean.setXFuncEmissor( compl.getXEmi() );
            bean.setOrigCalc( compl.getOrigCalc() );
            bean.setDestCalc( compl.getDestCalc() );
            bean.setXObs( compl.getXObs() );

            preencherInformacoesDoFluxo( bean, compl.getFluxo() );
            preencherDadosEntrega( bean, compl.getEntrega() );
            preencherObsCont( bean, compl.getObsContArray() );
            preencherObsFisco( bean, compl.getObsFiscoArray() );
        }

    }

    private void preencherObsFisco( final RDacteBean bean, final TCTe.InfCte.Compl.ObsFisco[] obsFiscoArray ) {
        // Every text is followed by a newline, including the last, so two entries "A" and "B" give
        // "A\nB\n". No entries give an empty string.
        final StringBuilder sb = new StringBuilder();
        for( final TCTe.InfCte.Compl.ObsFisco obsFisco: obsFiscoArray ) {
            sb.append( obsFisco.getXTexto() );
            sb.append( "\n" );
        }
        bean.setObsFisco( sb.toString() );
    }

    private void preencherObsCont( final RDacteBean bean, final TCTe.InfCte.Compl.ObsCont[] obsContArray ) {
        // Builds the same kind of joined text as the fiscal observations, plus a fresh map keyed
        // by xCampo. If two entries share a field name, the later text overwrites the earlier one
        // in the map, while both stay in the joined string.
        final StringBuilder sb = new StringBuilder();
        for( final TCTe.InfCte.Compl.ObsCont obsCont: obsContArray ) {
            sb.append( obsCont.getXTexto() );
            sb.append( "\n" );
        }
        bean.setObsCont( sb.toString() );

        bean.setMapObsCont( new HashMap<String, String>() );
        for( final TCTe.InfCte.Compl.ObsCont obsCont: obsContArray ) {
            bean.getMapObsCont().put( obsCont.getXCampo(), obsCont.getXTexto() );
        }
    }

    private void preencherInformacoesDoFluxo( final RDacteBean bean, final TCTe.InfCte.Compl.Fluxo fluxo ) {

        // The flow is optional. The pass-through list is created only when there is at least one
        // pass; otherwise xPass keeps the bean's default.
        if( fluxo != null ) {

            bean.setOrig( fluxo.getXOrig() );

            if( fluxo.getPassArray().length > 0 ) {
                this.preencherPass( bean, fluxo );
            }

            bean.setXDest( fluxo.getXDest() );
            bean.setXRota( fluxo.getXRota() );
        }

    }

    private void preencherPass( final RDacteBean bean, final TCTe.InfCte.Compl.Fluxo fluxo ) {
        // Replaces any existing list with a new one and adds the passes in document order.
        bean.setXPass( new ArrayList<String>() );
        for( final TCTe.InfCte.Compl.Fluxo.Pass pass: fluxo.getPassArray() ) {
            bean.getXPass().add( pass.getXPass() );
        }
    }

    private void preencherDadosEntrega( final RDacteBean bean, final TCTe.InfCte.Compl.Entrega entrega ) {

        // Date and time each take one of three forms. For the date, the no-date form is checked,
        // then the with-date form, and otherwise the period form is assumed. The time follows the
        // same pattern and assumes the interval form last. Time.valueOf needs hh:mm:ss text and
        // throws IllegalArgumentException otherwise.
        if( entrega != null ) {

            if( entrega.getSemData() != null ) {
                bean.setTpPer( entrega.getSemData().getTpPer().toString() );
            } else if( entrega.getComData() != null ) {
                bean.setTpPer( entrega.getComData().getTpPer().toString() );
                bean.setDProg( Data.asDate( entrega.getComData().getDProg() ) );
            } else {
                bean.setTpPer( entrega.getNoPeriodo().getTpPer().toString() );
                bean.setDIni( Data.asDate( entrega.getNoPeriodo().getDIni() ) );
                bean.setDFim( Data.asDate( entrega.getNoPeriodo().getDFim() ) );
            }

            if( entrega.getSemHora() != null ) {
                bean.setTpHor( entrega.getSemHora().getTpHor().toString() );
            } else if( entrega.getComHora() != null ) {
                bean.setTpHor( entrega.getComHora().getTpHor().toString() );
                bean.setHProg( Time.valueOf( entrega.getComHora().getHProg() ) );
            } else {
                bean.setTpHor( entrega.getNoInter().getTpHor().toString() );
                bean.setHIni( Time.valueOf( entrega.getNoInter().getHIni() ) );
                bean.setHFim( Time.valueOf( entrega.getNoInter().getHFim() ) );
            }
        }

    }

    private void preencherInformacoesIde( final RDacteBean bean, final TCTe.InfCte.Ide ide, final String chaveAcessoStr ) {

        // cUF, series, number, municipality codes, check digit, environment, type, emission
        // process and retira are all converted to numbers here, so their texts must be numeric.
        bean.setCUF( Long.parseLong( ide.getCUF().toString() ) );
        bean.setChaveAcesso( chaveAcessoStr );

        // formPag is always set to the empty string on this path.
        bean.setFormPag( "" );

        bean.setModelo( ide.getMod().toString() );
        bean.setSerie( Long.valueOf( ide.getSerie() ) );
        bean.setNumeroCTe( Long.valueOf( ide.getNCT() ) );
        bean.setDataEmissao( Data.parseDataXml( ide.getDhEmi() ) );
        bean.setCodigoBarras( chaveAcessoStr );
        // The same access key feeds the key field, the barcode text and the barcode image.
        bean.setCodigoBarrasImagem( DameUtil.geraCodigoBarras( chaveAcessoStr ) );

        bean.setNaturezaOperacao( ide.getNatOp() );
        bean.setCfop( ide.getCFOP() );

        bean.setCMunIni( Long.parseLong( ide.getCMunIni() ) );
        bean.setXMunIni( ide.getXMunIni() );
        bean.setUfIni( ide.getUFIni().toString() );
        bean.setCMunFim( Long.parseLong( ide.getCMunFim() ) );
        bean.setXMunFim( ide.getXMunFim() );
        bean.setUfFim( ide.getUFFim().toString() );
        bean.setTipoImp( ide.getTpImp().toString() );
        bean.setTpEmis( ide.getTpEmis().toString() );
        bean.setDigitoVerificador( Integer.parseInt( ide.getCDV() ) );
        bean.setTpAmb( Integer.parseInt( ide.getTpAmb().toString() ) );
        bean.setTpCTe( Integer.parseInt( ide.getTpCTe().toString() ) );
        bean.setProcEmi( Integer.parseInt( ide.getProcEmi().toString() ) );
        bean.setVerProc( ide.getVerProc() );
        bean.setCMunEmi( Long.parseLong( ide.getCMunEnv() ) );
        bean.setXMunEmi( ide.getXMunEnv() );
        bean.setUfEmi( ide.getUFEnv().toString() );
        bean.setRetira( Integer.parseInt( ide.getRetira().toString() ) );
        bean.setRetiraDet( ide.getXDetRetira() );
        // dhCont and xJust are copied as they are, whatever the emission type.
        bean.setDhContingencia( Data.asDate( ide.getDhCont() ) );
        bean.setJustificativaContigencia( ide.getXJust() );

        // The contingency flag is derived from the tpEmis just stored on the bean, looked up in
        // TIPO_EMISSAO for the CT-e model. Homologação is true only when tpAmb's numeric value
        // equals the value of TIPO_AMBIENTE.HOMOLOGACAO.
        bean.setContingencia( TIPO_EMISSAO.fromValue( bean.getTpEmis(), MODELO_ME.CTE ).isContingenciaImpressaoPrevia() );
        bean.setHomologacao( TIPO_AMBIENTE.HOMOLOGACAO.getValue() == Integer.parseInt( ide.getTpAmb().toString() ) );
        // Any indGlobalizado element sets 1. When it is absent, the bean keeps its default.
        if( ide.getIndGlobalizado() != null ) {
            bean.setIndGlobalizado( 1 );
        }

        this.preencherTipoServicoNoBean( bean, ide );
        this.preecherModalNoBean( bean, ide );

    }

    private void preencherTomador( final RDacteBean bean, final TCTe tcTe ) {

        if( tcTe.getInfCte().getIde().getToma3() != null ) {
            this.preencherDadosDeToma3( bean, tcTe );
        } else if( tcTe.getInfCte().getIde().getToma4() != null ) {
            this.preencherDadosDeToma4( bean, tcTe );
        }

    }

    private void preencherDadosDeToma4( final RDacteBean bean, final TCTe tcTe ) {

        // With toma4, the label is "OUTROS" and the data come from toma4's own fields. The code is
        // the enum's text parsed to an int.
        final TCTe.InfCte.Ide.Toma4.Toma.Enum toma4 = tcTe.getInfCte().getIde().getToma4().getToma();
        bean.setTomaCodigo( Integer.parseInt( toma4.toString() ) );
        bean.setToma( "OUTROS" );
        final TCTe.InfCte.Ide.Toma4 toma = tcTe.getInfCte().getIde().getToma4();
        this.preencherTomadorComDadosOutros( bean, toma );
    }

    private void preencherDadosDeToma3( final RDacteBean bean, final TCTe tcTe ) {

        // The code selects which party fills the Toma4* fields: "0" sender, "1" expeditor, "2"
        // receiver, "3" recipient. The chosen party is read without a null check, so toma3 "1"
        // requires exped to be present. Any other code sets only tomaCodigo.
        final TCTe.InfCte.Ide.Toma3.Toma.Enum toma3 = tcTe.getInfCte().getIde().getToma3().getToma();
        bean.setTomaCodigo( Integer.parseInt( toma3.toString() ) );

        if( toma3.toString().equals( "0" ) ) {
            bean.setToma( "REMETENTE" );
            final TCTe.InfCte.Rem rem = tcTe.getInfCte().getRem();
            this.preencherTomadorComDadosRemetente( bean, rem );
        } else if( toma3.toString().equals( "1" ) ) {
            bean.setToma( "EXPEDIDOR" );
            final TCTe.InfCte.Exped exped = tcTe.getInfCte().getExped();
            this.preencherTomadorComDadosExpedidor( bean, exped );
        } else if( toma3.toString().equals( "2" ) ) {
            bean.setToma( "RECEBEDOR" );
            final TCTe.InfCte.Receb receb = tcTe.getInfCte().getReceb();
            this.preencherTomadorComDadosDoRecebedor( bean, receb );
        } else if( toma3.toString().equals( "3" ) ) {
            bean.setToma( "DESTINATARIO" );
            final TCTe.InfCte.Dest dest = tcTe.getInfCte().getDest();
            this.preencherTomadorComDadosDestinatario( bean, dest );
        }

    }

    private void preencherTomadorComDadosOutros( final RDacteBean bean, final TCTe.InfCte.Ide.Toma4 toma ) {
        // A blank CNPJ, not just a null one, falls back to the CPF here, so a CNPJ of "" formats
        // the CPF instead.
        if( StringUtils.isNotBlank( toma.getCNPJ() ) ) {
            bean.setToma4CnpjCpf( FormatadorCampo.formatarCNPJ( toma.getCNPJ() ) );
        } else {
            bean.setToma4CnpjCpf( FormatadorCampo.formatarCPF( toma.getCPF() ) );
        }
        bean.setToma4IE( toma.getIE() );
        bean.setToma4Xnome( toma.getXNome() );
        bean.setToma4Xfant( toma.getXFant() );
        bean.setToma4Fone( toma.getFone() );

        final TEndereco tEndereco = toma.getEnderToma();
        this.preencherEnderecoTomador( bean, tEndereco );
    }

    private void preencherTomadorComDadosDestinatario( final RDacteBean bean, final TCTe.InfCte.Dest dest ) {
        // No trade name is written on the recipient, receiver and expeditor paths, so Toma4Xfant
        // keeps its previous value there.
        if( StringUtils.isNotBlank( dest.getCNPJ() ) ) {
            bean.setToma4CnpjCpf( FormatadorCampo.formatarCNPJ( dest.getCNPJ() ) );
        } else {
            bean.setToma4CnpjCpf( FormatadorCampo.formatarCPF( dest.getCPF() ) );
        }
        bean.setToma4IE( dest.getIE() );
        bean.setToma4Xnome( dest.getXNome() );
        bean.setToma4Fone( dest.getFone() );

        final TEndereco tEndereco = dest.getEnderDest();
        this.preencherEnderecoTomador( bean, tEndereco );

    }

    private void preencherTomadorComDadosDoRecebedor( final RDacteBean bean, final TCTe.InfCte.Receb receb ) {

        if( StringUtils.isNotBlank( receb.getCNPJ() ) ) {
            bean.setToma4CnpjCpf( FormatadorCampo.formatarCNPJ( receb.getCNPJ() ) );
        } else {
            bean.setToma4CnpjCpf( FormatadorCampo.formatarCPF( receb.getCPF() ) );
        }
        bean.setToma4IE( receb.getIE() );
        bean.setToma4Xnome( receb.getXNome() );
        bean.setToma4Fone( receb.getFone() );

        final TEndereco tEndereco = receb.getEnderReceb();
        this.preencherEnderecoTomador( bean, tEndereco );
    }

    private void preencherTomadorComDadosExpedidor( final RDacteBean bean, final TCTe.InfCte.Exped exped ) {
        if( StringUtils.isNotBlank( exped.getCNPJ() ) ) {
            bean.setToma4CnpjCpf( FormatadorCampo.formatarCNPJ( exped.getCNPJ() ) );
        } else {
            bean.setToma4CnpjCpf( FormatadorCampo.formatarCPF( exped.getCPF() ) );
        }
        bean.setToma4IE( exped.getIE() );
        bean.setToma4Xnome( exped.getXNome() );
        bean.setToma4Fone( exped.getFone() );

        final TEndereco tEndereco = exped.getEnderExped();
        this.preencherEnderecoTomador( bean, tEndereco );
    }

    private void preencherTomadorComDadosRemetente( final RDacteBean bean, final TCTe.InfCte.Rem rem ) {
        if( StringUtils.isNotBlank( rem.getCNPJ() ) ) {
            bean.setToma4CnpjCpf( FormatadorCampo.formatarCNPJ( rem.getCNPJ() ) );
        } else {
            bean.setToma4CnpjCpf( FormatadorCampo.formatarCPF( rem.getCPF() ) );
        }
        bean.setToma4IE( rem.getIE() );
        bean.setToma4Xnome( rem.getXNome() );
        bean.setToma4Xfant( rem.getXFant() );
        bean.setToma4Fone( rem.getFone() );

        final TEndereco tEndereco = rem.getEnderReme();
        this.preencherEnderecoTomador( bean, tEndereco );
    }

    private void preencherEnderecoTomador( final RDacteBean bean, final TEndereco tEndereco ) {
        // Shared by every taker path. cMun goes through Long.valueOf and must be numeric; the CEP
        // is optional.
        bean.setToma4Endereco( DameUtil.montarEndereco( tEndereco.getXLgr(), tEndereco.getNro(), tEndereco.getXCpl(), tEndereco.getXBairro() ) );
        bean.setToma4XCpl( tEndereco.getXCpl() );
        bean.setToma4XMunicipio( tEndereco.getXMun() );
        bean.setToma4CMunicipio( Long.valueOf( tEndereco.getCMun() ) );
        bean.setToma4BairroDistrito( tEndereco.getXBairro() );
        if( tEndereco.getCEP() != null ) {
            bean.setToma4Cep( FormatadorCampo.formatarCEP( tEndereco.getCEP() ) );
        }
        bean.setToma4UF( tEndereco.getUF().toString() );
        bean.setToma4CPais( tEndereco.getCPais() );
        bean.setToma4XPais( tEndereco.getXPais() );
    }

    private void preecherModalNoBean( final RDacteBean bean, final TCTe.InfCte.Ide ide ) {

        // preencher modal
        final String modalTag = ide.getModal().toString();

        // Maps modal codes "01" to "06" to labels. Any other code leaves the modal unset.
        if( StringUtils.equals( modalTag, "01" ) ) {
            bean.setModal( "RODOVIÁRIO" );
        } else if( StringUtils.equals( modalTag, "02" ) ) {
            bean.setModal( "AÉREO" );
        } else if( StringUtils.equals( modalTag, "03" ) ) {
            bean.setModal( "AQUAVIÁRIO" );
        } else if( StringUtils.equals( modalTag, "04" ) ) {
            bean.setModal( "FERROVIÁRIO" );
        } else if( StringUtils.equals( modalTag, "05" ) ) {
            bean.setModal( "DUTOVIÁRIO" );
        } else if( StringUtils.equals( modalTag, "06" ) ) {
            bean.setModal( "MULTIMODAL" );
        }

    }

    private void preencherTipoServicoNoBean( final RDacteBean bean, final TCTe.InfCte.Ide ide ) {

        final String tpServTag = ide.getTpServ().toString();

        // Unlike the modal mapping, an unknown tpServ gets a placeholder label instead of being
        // left unset.
        if( StringUtils.equals( tpServTag, "0" ) ) {
            bean.setTpServ( "NORMAL" );
        } else if( StringUtils.equals( tpServTag, "1" ) ) {
            bean.setTpServ( "SUBCONTRATAÇÃO" );
        } else if( StringUtils.equals( tpServTag, "2" ) ) {
            bean.setTpServ( "REDESPACHO" );
        } else if( StringUtils.equals( tpServTag, "3" ) ) {
            bean.setTpServ( "REDESPACHO INTERMEDIÁRIO" );
        } else if( StringUtils.equals( tpServTag, "4" ) ) {
            bean.setTpServ( "SERVIÇO VINCULADO A MULTIMODAL" );
        } else {
            bean.setTpServ( "tpServ não mapeado" );
        }
    }

    private String formatarTipoDocumentoOriginarioOutros( final String tpDoc ) {

        // Unknown types pass through unchanged, so "20" returns "20". A null tpDoc returns null,
        // since StringUtils.equals accepts null.
        if( StringUtils.equals( tpDoc, "00" ) ) {
            return "Declaração";
        } else if( StringUtils.equals( tpDoc, "10" ) ) {
            return "Dutoviário";
        } else if( StringUtils.equals( tpDoc, "59" ) ) {
            return "CF-e SAT";
        } else if( StringUtils.equals( tpDoc, "65" ) ) {
            return "NFC-e";
        } else if( StringUtils.equals( tpDoc, "99" ) ) {
            return "Outros";
        }

        return tpDoc;
    }

    private DocumentoOriginario getDocumentoOriginario( final ChaveAcesso chaveAcesso ) {
        // Everything comes from decoding the key: the unmasked key, the model description, and
        // number and series as decimal strings, with the row marked electronic. No emitter id is
        // set; callers add one when needed.
        final DocumentoOriginario doc = new DocumentoOriginario();
        doc.setChaveAcesso( chaveAcesso.getNoMask() );
        doc.setModelo( chaveAcesso.getModelo().getDescricao() );
        doc.setNumero( Long.toString( chaveAcesso.getNumrDocFiscal() ) );
        doc.setSerie( Long.toString( chaveAcesso.getSerie() ) );
        doc.setEletronico( true );
        return doc;
    }

}
