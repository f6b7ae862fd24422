package br.com.zenmeren.mdfe.util.geradoresdfe;

import br.com.zenmeren.mdfe.EnviMDFeDocument;
import br.com.zenmeren.mdfe.TCodUfIBGE;
import br.com.zenmeren.mdfe.TEndeEmi;
import br.com.zenmeren.mdfe.TMDFe;
import br.com.zenmeren.mdfe.TUf;
import br.com.zenmeren.nfe.util.XmlBeanUtil;
import br.com.zenmeren.util.Arquivo;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.UF;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.transform.TransformerFactoryConfigurationError;

import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlException;

/**
 * Esta classe gera arquivos de entrada do layout XML.
 *
 */
@Deprecated
public class GeradorMdfeXmlOobj {

    private static final Logger log = Logger.getLogger(GeradorMdfeXmlOobj.class);
    private EnviMDFeDocument loteSemente;
    
    // arquivo, da pasta resources, que contem as infos necessarias para criar o
    // xml
    private static String caminhoLoteModelo = "/src/main/resources/xml/sementes/";
    private static String nomeModelo = "modelo-mdfe-oobj-1_00.xml";
    // Dados do Emit; a razao social so e alterada no lote quando informada
    private String razaoSocial = null;
    private static final String RAZAOSOCIAL = "TRANSPORTADORA EXEMPLO LTDA";
    private static final String CNPJ = "12345678000100";
    private static final String IE = "123456789";
    private static final UF UFEMIT = UF.MATO_GROSSO;
    private static final int CMUN = 5103403;
    // QUANTIDADE define a quantidade de xmls a serem gerados
    private final int QUANTIDADE = 10;
    // serie pega a atual do modelo, logo apos serao gerados novos XMLs 
    // com o incremento da serie
    private int serie = 18;
    private static final String PASTA_SALVAR = "C:\\temp\\pdes\\entrada";

    /**
     * Parses the seed lot once and throws XmlException if it is not valid. Every generated lot is
     * a copy of it, so the seed itself is never modified.
     */
    public GeradorMdfeXmlOobj(String strLoteSemente) throws XmlException {
        loteSemente = EnviMDFeDocument.Factory.parse(strLoteSemente);
    }

    private EnviMDFeDocument gerarLote(String cnpj,
            String ie,
            UF uf,
            Integer cmun,
            Long nnf,
            Integer serie) {
        // Works on a copy so the changes made for one number do not carry over to the next lot.
        EnviMDFeDocument copy = (EnviMDFeDocument) loteSemente.copy();
        TMDFe.InfMDFe inf = copy.getEnviMDFe().getMDFe().getInfMDFe();
        // idLote and nMDF both get the same number. uf, cmun and nnf must not be null, because
        // toString and getCodIbgeString are called on them.
        copy.getEnviMDFe().setIdLote(String.valueOf(nnf));
        TMDFe.InfMDFe.Ide ide = inf.getIde();
        ide.setCUF(TCodUfIBGE.Enum.forString(uf.getCodIbgeString()));
        ide.setNMDF(nnf.toString());
        //Caso seja passado um serie o mesmo eh alterado
        if (serie != null) {
            ide.setSerie(serie.toString());
        }
        // Each lot is stamped with the time it was generated, not the time stored in the model.
        Date data = new Date();
        ide.setDhEmi(Data.formatarDataXmlRetorno(data));
        TMDFe.InfMDFe.Emit emit = inf.getEmit();
        emit.setCNPJ(cnpj);
        emit.setIE(ie);
        // The name is overwritten only when razaoSocial was set. xFant is replaced only if the
        // model already has it and is never added.
        if (this.razaoSocial != null) {
            emit.setXNome(this.razaoSocial);
            if (emit.isSetXFant()) {
                emit.setXFant(this.razaoSocial);
            }
        }

        // Configurando os dados do endereco do emitente
        TEndeEmi ender = emit.getEnderEmit();
        ender.setCMun(cmun.toString());
        ender.setUF(TUf.Enum.forString(uf.getSigla()));
        return copy;
    }

    /**
     * Este metodo gera os lotes e os salva na pasta informada
     */
    public void gerarLotes(String cnpj,
            String ie,
            UF uf,
            Integer cmun,
            File dir) {
        log.debug("Iniciando gera__o dos lotes.");
        try {
            Arquivo.garantirExistencia(dir, true);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // This copy is only read, to get the current series from the model.
        EnviMDFeDocument copy = (EnviMDFeDocument) this.loteSemente.copy();
        TMDFe.InfMDFe inf = copy.getEnviMDFe().getMDFe().getInfMDFe();

        // Coloca o primeiro NNF igual a 1 ou a qtde de segundos
        int nIni = secondsSinceEpoch();
        log.debug("N_mera__o inicial: " + nIni);
        //Carrega a serie do modelo
        serie = Integer.parseInt(inf.getIde().getSerie());
        // Verifica se tem que zerar e reiniciar a contagem 
        if (nIni >= 999999999) {
            nIni = 1;
            // Incrementa a serie anterior
            serie++;
            // Verifica se nao houve estouro na quantidade de series
            if (serie == 890) {
                serie = 1;
            }
        }
        log.debug("S_rie das notas: " + serie);
        // Numero final da geracao
        int nfim = nIni + this.QUANTIDADE;
        // Nome do Arquivo
        String nomeLote = "lotemdfe-";
        String logSucesso = " criado com sucesso no caminho: ";
        log.debug("Numera__o final: " + nfim);
        log.debug("Quantidade a ser gerada: " + this.QUANTIDADE);
        int gerados = 0;
        // Gera um lote para cada numero de nIni ate nfim
        for (long i = nIni; i <= nfim; i++) {
            // Caso eu ja tenha gerado a quantidade de arquivos desejados
            // este sera o ultimo e devera recoloca-lo na pasta resources
            if (i == nfim) {
                dir = new File(new File("").getAbsolutePath() + GeradorMdfeXmlOobj.caminhoLoteModelo);
                nomeLote = GeradorMdfeXmlOobj.nomeModelo;
                logSucesso = " foi atualizado para nova gera__o no caminho: ";
            } else {
                nomeLote = "lotemdfe-" + i + ".xml";
            }
            // Pegando o modelo exemplo para alterar as variaveis que nao sao fixas
            EnviMDFeDocument envi = gerarLote(cnpj, ie, uf, cmun, i, this.serie);

            try {
                Arquivo.salvarArquivo(new File(dir, nomeLote),
                        XmlBeanUtil.xmlText(envi), "UTF-8");
                log.debug(nomeLote + logSucesso + dir.getAbsolutePath());
                gerados++;
            } catch (IOException e) {
                log.error(e.getMessage(),e);
            } catch (TransformerFactoryConfigurationError e) {
                log.error(e.getMessage(),e);
            }
        }
        // Leaves the rewritten model out of the reported count.
        gerados--;
        log.debug("Gerado " + gerados + " lotes, layout XML-Oobj.");
    }

    /**
     * Gera um ou mais lotes de entrada com base em um <i>modelo</i> fornecido.
     *
     * @param desc Descreve características do modelo e da pasta de entrada.
     * @param pastaSalvar Pasta onde o(s) lote(s) será(ão) salvo(s).
     */
    public static void geraLotesEntrada(
            DescricaoLote desc, 
            File pastaSalvar) {
        try {
            // Novo objeto para gerar os diversos XMLs
            GeradorMdfeXmlOobj gerador = new GeradorMdfeXmlOobj
                (Arquivo.getConteudos(desc.modelo, "UTF-8"));
            gerador.setRazaoSocial(desc.razaoSocial);
            gerador.gerarLotes(desc.cnpj, desc.ie, desc.ufEmit, desc.codMun, pastaSalvar);
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }  
    }

    private int secondsSinceEpoch() {
        Calendar calendarEpoch =
                Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar calendar =
                Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Define a data a partir da qual sera contado o tempo
        calendarEpoch.clear();
        calendarEpoch.set(2013, Calendar.JUNE, 27);
        // Integer division drops the milliseconds.
        return (int) ((calendar.getTimeInMillis() - calendarEpoch.getTimeInMillis()) / 1000);
    }

    /**
     * Inicialização de dados de uso interno ao método.
     * Utilizado exclusivamente como método de teste.
     * @param args Argumentos <i>command line</i> que não são usados.
     */
    public static void main(String[] args) {
        // Uses the constants above and the seed model path relative to the working directory.
        DescricaoLote desc = new DescricaoLote(
            new File(new File("").getAbsolutePath() + GeradorMdfeXmlOobj.caminhoLoteModelo 
                + GeradorMdfeXmlOobj.nomeModelo),
            RAZAOSOCIAL, CNPJ, IE, UFEMIT, CMUN);
        geraLotesEntrada(desc, new File(PASTA_SALVAR));
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }
}
