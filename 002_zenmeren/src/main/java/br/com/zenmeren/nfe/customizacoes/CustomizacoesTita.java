/*
 * Static helpers for the DANFE beans. They split a product description shaped as "words
 * [XX/XX/XX/XX/XX] number" into its parts, remove ", S/N" from addresses, pick instalments
 * (Duplicata) by position with an empty fallback, and format due dates. The three description
 * getters all go through tokenizaDescricao, which checks the string with checkPadrao and then
 * works on its space-separated tokens. getProdutosExpandidosTitaUberlandia turns the products of
 * an RDanfeBean into printable rows, wrapping long descriptions and additional info into extra
 * rows. Through adicionar it flags as limitrofe the last row before each change of row kind. No
 * state is shared beyond the logger.
 */
package br.com.zenmeren.nfe.customizacoes;

import br.com.zenmeren.nfe.danfe.Duplicata;
import br.com.zenmeren.nfe.danfe.RDanfeBean;
import br.com.zenmeren.nfe.danfe.RDanfeProdutosBean;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.Texto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class CustomizacoesTita {
 
    /**
     * Selects which part of a description tokenizaDescricao returns. The numeric tipo (1 to 3) is
     * only exposed through getTipo; the selection compares the constants themselves.
     */
    public enum Escolha {
        CLASSIFICACAO(1), SIMBOLOGIA(2), DESCRICAO(3);
        
        private final int tipo;
        
        Escolha(int tipo) {
            this.tipo = tipo;
        }
        
        public int getTipo() {
            return tipo;
        }
    }

    private final static Logger log = Logger.getLogger(CustomizacoesTita.class);

    /**
     * Used with String.matches, so the whole trimmed description must fit: a space, then exactly
     * five two-digit groups joined by slashes at the very end. "PARAFUSO ACO 11/22/33/44/55"
     * matches, while "PARAFUSO 11/22/33/44/55 7" does not.
     */
    private static final String REGEX_PROD_COM_SIMBOLOGIA = ".* ([0-9]{2}\\/){4}[0-9]{2}"; //verifica se a descricao termina com a simbologia (XX/XX/XX/XX/XX)

    
    /**
     * Returns true when the whole of str fits the pattern. The symbology group may match its empty
     * alternative and .* absorbs anything, so in effect the result depends only on str ending with
     * one whitespace character followed by one or more digits. "ABC 12" and "ABC 11/22/33/44/55
     * 12" both pass; "ABC" and "ABC 12X" fail. The pattern is compiled anew on each call.
     */
    private static boolean checkPadrao(String str){
        //descricao, simbologia opcional (XX/XX/XX/XX/XX), espaco e classificacao numerica
        Pattern frase = Pattern.compile(".*(\\d\\d/\\d\\d/\\d\\d/\\d\\d/\\d\\d|)\\s\\d+");
        Matcher m = frase.matcher(str);

        return m.matches();
    }
    
    /**
     * Splits on the space character only. Runs of spaces yield no empty tokens, so "A  B" gives
     * [A, B], and tabs stay inside tokens.
     */
    private static ArrayList<String> tokenizar(String str) {
        StringTokenizer descricao = new StringTokenizer(str, " ");
        ArrayList<String> frase = new ArrayList<String>();
        while (descricao.hasMoreTokens()) {
             frase.add(descricao.nextToken());
        }
        return frase;
    }
    
    /**
     * Returns the requested part of a description, or "" in two cases: when checkPadrao fails,
     * after logging an error, or when SIMBOLOGIA is asked for and the second-to-last token is not
     * a symbology.
     */
    private static String tokenizaDescricao(String str, Escolha escolha) {

        if(checkPadrao(str)){
            ArrayList<String> frase = tokenizar(str);
            int size = frase.size();

            if(escolha == Escolha.CLASSIFICACAO){
                // The classification is the last token, e.g. "ABC 11/22/33/44/55 123" gives "123".
                return frase.get(size - 1);
            } else if (escolha == Escolha.SIMBOLOGIA) {
                // When a symbology is present, it sits just before the classification.
                String temp = frase.get(size - 2);
                if (Pattern.matches("\\d\\d/\\d\\d/\\d\\d/\\d\\d/\\d\\d", temp)) {
                    return temp;
                }
            } else if(escolha == Escolha.DESCRICAO) {
                if(frase.size() > 2) { //verifica se é uma descricao com a classificacao e a simbologia
                    String temp = frase.get(size - 2);
                    if (Pattern.matches("\\d\\d/\\d\\d/\\d\\d/\\d\\d/\\d\\d", temp)) {
                            // Inserting a blank before the symbology pushes both the symbology and
                            // the classification past the first size positions, so the copy loop
                            // below skips them.
                            frase.add(size - 2, "");
                    }
                }
                frase.add(size - 1, ""); //desloca a classificacao para fora do trecho copiado
                
                StringBuffer fraseFinal = new StringBuffer();
                // Only the original size positions are copied, each followed by a space. Trace:
                // "ABC DEF 11/22/33/44/55 123" has tokens [ABC, DEF, S, 123] and size 4. The two
                // insertions give [ABC, DEF, "", "", S, 123], and the loop yields "ABC DEF   ".
                // Without a symbology, "ABC DEF 123" becomes [ABC, DEF, "", 123] and yields "ABC
                // DEF  ", so results keep trailing spaces.
                for (int i = 0; i < size; i++) {
                        fraseFinal.append(frase.get(i) + " ");
                }
                
                return fraseFinal.toString();

            }

        }else{
            log.error("As informa__es passadas n_o est_o no padr_o necess_rio");
        }
        
        // Reached when the shape check fails and when SIMBOLOGIA is asked for but there is no
        // symbology token.
        return "";
    }
    
    /**
     * Returns the XX/XX/XX/XX/XX token before the trailing number, or "" when there is none or the
     * description fails checkPadrao.
     */
    public static String getSimbologia(String descricao) {
            return tokenizaDescricao(descricao, Escolha.SIMBOLOGIA);
    }
    
    /**
     * Returns the last token when the description passes checkPadrao, else "".
     */
    public static String getClassFiscal(String descricao) {
            return tokenizaDescricao(descricao, Escolha.CLASSIFICACAO);
    }
    
    /**
     * Returns the words before the symbology and classification, each followed by a space, or ""
     * when the description fails checkPadrao.
     */
    public static String getDescricaoProduto(String descricao) {
            return tokenizaDescricao(descricao, Escolha.DESCRICAO);
    }

    /*
     * Retira o trecho ", S/N" do endereco
     */
    public static String getEndereco(String endereco) {
        // replaceAll takes a regex, but ", S/N" has no special characters, so every literal
        // occurrence is removed; "RUA A, S/N, CENTRO" becomes "RUA A, CENTRO". A null endereco
        // throws NullPointerException.
        return endereco.replaceAll(", S/N", "");
    }
    
    /**
     * Returns the instalment at 0-based position indice, or a new empty Duplicata when the list is
     * too short, so callers never get null. With two instalments, indice 1 returns the second and
     * indice 2 returns an empty one. indice must not be negative.
     */
    public static Duplicata getDup(List<Duplicata> duplicatas, int indice){
        Duplicata dup1 = new Duplicata();

        if(duplicatas.size() > indice){ 
            dup1 = duplicatas.get(indice);
        }
        
        return dup1;
    }
    
    /**
     * The shortcuts getDup1 to getDup9 map to indices 0 to 8 of getDup.
     */
    public static Duplicata getDup1(List<Duplicata> duplicatas){
        return getDup(duplicatas, 0);
    }

    public static String getVencDup1(List<Duplicata> duplicatas, Date data){ // 0 é a primeira data/parcela
        
        return getVencDup(duplicatas, data, 0);
    }
    
    /**
     * Returns "À VISTA" when the chosen instalment falls due on or before dataEmissao, and
     * otherwise the due date as dd/MM/yyyy. Returns "" when the list is too short or dataEmissao
     * is null. Date.compareTo works to the millisecond, so a due date at midnight of the issue day
     * is earlier than an issue time later that day and still counts as À VISTA.
     */
    public static String getVencDup(List<Duplicata> duplicatas, Date dataEmissao, int indice){ // 0 é a primeira data/parcela
        Duplicata dup1 = new Duplicata();

        if(duplicatas.size() > indice){ 
            if(dataEmissao != null){
                dup1 = duplicatas.get(indice);
                if(dup1.getDuplicataVencimento().compareTo(dataEmissao) <= 0 ){
                    return "À VISTA";
                }else{

                    String formato = "dd/MM/yyyy";
                    return Data.formatar(dup1.getDuplicataVencimento(), formato);
                }
            }
        }
        return "";
    }
    
    /**
     * Like getVencDup, but it always formats the due date and never returns "À VISTA". data is
     * only checked for null and is otherwise unused.
     */
    public static String getVencDupData(List<Duplicata> duplicatas, Date data, int indice){ // 0 é a primeira data/parcela

        Duplicata dup = new Duplicata();

        if(duplicatas.size() > indice){ 
            if(data != null){
                dup = duplicatas.get(indice);
 
                String formato = "dd/MM/yyyy";
                return Data.formatar(dup.getDuplicataVencimento(), formato);
            }
        }
        return "";
    }
    
    public static Duplicata getDup2(List<Duplicata> duplicatas){
        return getDup(duplicatas, 1);
    }

    public static Duplicata getDup3(List<Duplicata> duplicatas){
        return getDup(duplicatas, 2);
    }

    public static Duplicata getDup4(List<Duplicata> duplicatas){
        return getDup(duplicatas, 3);
    }
   
    public static Duplicata getDup5(List<Duplicata> duplicatas){
        return getDup(duplicatas, 4);
    }

    public static Duplicata getDup6(List<Duplicata> duplicatas){
        return getDup(duplicatas, 5);
    }

    public static Duplicata getDup7(List<Duplicata> duplicatas){
        return getDup(duplicatas, 6);
    }
    
    public static Duplicata getDup8(List<Duplicata> duplicatas){
        return getDup(duplicatas, 7);
    }

    public static Duplicata getDup9(List<Duplicata> duplicatas){
        return getDup(duplicatas, 8);
    }

    /**
     * Joins orig with cst padded to two digits, e.g. orig 0 and cst 60 give "060", orig 1 and cst 0
     * give "100". Either argument being null throws.
     */
    public static String concatenaOrigCST(Integer orig, Integer cst) {
        return new StringBuilder(orig.toString()).append(String.format("%02d", cst.intValue())).toString();
    }
    
    /**
     * Builds the rows printed for the products. A product yields one row, or, when its description
     * is longer than caracteresDescricao, a cloned first row plus continuation rows. Any non-blank
     * infAdProd then adds its own rows. Rows are appended in product order, and each passes
     * through adicionar so that boundaries between row kinds get marked. Products added as they
     * are may receive a limitrofe flag; cloned ones are left untouched.
     */
    public static List<RDanfeProdutosBean> getProdutosExpandidosTitaUberlandia(RDanfeBean danfeBean, int caracteresDescricao, int caracteresInfAdic) {
        final List<RDanfeProdutosBean> lista = new ArrayList<RDanfeProdutosBean>();
        
        // The last row appended so far; adicionar and the final step use it to mark the row before
        // a change of kind.
        RDanfeProdutosBean anterior = null;
        for (RDanfeProdutosBean prod : danfeBean.getProdutos()) {
            // Length is measured before trimming, while the text that gets wrapped is the trimmed
            // one.
            if (prod.getDescricao() != null && prod.getDescricao().length() > caracteresDescricao) {
                final String descricao = prod.getDescricao().trim();
                //1- SEM SIMBOLOGIA
                
                if (!descricao.matches(REGEX_PROD_COM_SIMBOLOGIA)) {
                    final RDanfeProdutosBean clone;
                    try {
                        // cloneBean builds a new bean with the product's properties, so shortening
                        // the clone's description leaves the product in danfeBean intact. Its
                        // checked exceptions are rethrown unchecked.
                        clone = (RDanfeProdutosBean) BeanUtils.cloneBean(prod);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    //se nao possui simbologia
                    final List<String> linhasDesc = Texto.quebrarLinhasSemQuebrarPalavras(descricao, caracteresDescricao);
                    //coloca no produto a primeira linha
                    clone.setDescricao(linhasDesc.get(0));
                    
                    adicionar(lista, clone, anterior);
                    anterior = clone;
                    //insere nos demais a linha de continuacao
                    for (int i = 1; i < linhasDesc.size(); i++) {
                        // Continuation rows are fresh beans that carry only the text line and the
                        // flags; parentBean links them to danfeBean.
                        final RDanfeProdutosBean bean = new RDanfeProdutosBean();
                        bean.setLinhaContinuacao(true);
                        
                        bean.setLinhaComum(false);
                        bean.setDescricao(linhasDesc.get(i));
                        
                        bean.setParentBean(danfeBean);
                        adicionar(lista, bean, anterior);
                        anterior = bean;
                    }
                    } else {
                        //2- COM SIMBOLOGIA
                        
                        //pega a parte sem simbologia
                        final String descricaoSemSimb = descricao.substring(0, descricao.lastIndexOf(" "));
                        // The symbology keeps its leading space. For "PARAFUSO ACO
                        // 11/22/33/44/55", descricaoSemSimb is "PARAFUSO ACO" and simbologia is "
                        // 11/22/33/44/55". Only the first part is wrapped, and the second is
                        // appended to the first line, so that line can exceed caracteresDescricao
                        // by the width of the symbology.
                        final String simbologia = descricao.substring(descricao.lastIndexOf(" "));
                        
                        //manda quebrar SOMENTE a parte sem a simbologia
                        if (descricaoSemSimb.length() > caracteresDescricao) {
                            RDanfeProdutosBean clone;
                            try {
                                clone = (RDanfeProdutosBean) BeanUtils.cloneBean(prod);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                            final List<String> linhasDesc = Texto.quebrarLinhasSemQuebrarPalavras(descricaoSemSimb, caracteresDescricao);
                            //coloca no produto a primeira linha, seguida da simbologia
                            clone.setDescricao(linhasDesc.get(0) + simbologia);
                            adicionar(lista, clone, anterior);
                            anterior = clone;
                            //insere nos demais a linha de continuacao
                            for (int i = 1; i < linhasDesc.size(); i++) {
                                final RDanfeProdutosBean bean = new RDanfeProdutosBean();
                                bean.setLinhaContinuacao(true); //é linha de continuação
                                
                                bean.setLinhaComum(false); //nao é linha comum
                                bean.setDescricao(linhasDesc.get(i));
                                
                                bean.setParentBean(danfeBean);

                                adicionar(lista, bean, anterior);
                                anterior = bean;
                            }
                        } else {
                            // The text without the symbology already fits, so the product is added
                            // as it is, with its full untrimmed description including the
                            // symbology.
                            adicionar(lista, prod, anterior);
                            anterior = prod;
                        }
                    }
            } else {
                // Products with a null or short description are added unchanged.
                adicionar(lista, prod, anterior);
                anterior = prod;
            }
            
            // Additional info is handled for every product, whichever branch ran above, and its
            // rows follow the product's description rows.
            if (StringUtils.isNotBlank(prod.getInfAdProd())) {
                //se tem informação adicional, deve ser quebrado em linhas
                final List<String> linhasInf = Texto.quebrarLinhasSemQuebrarPalavras(prod.getInfAdProd(), caracteresInfAdic);
                for (int i = 0; i < linhasInf.size(); i++) {
                    RDanfeProdutosBean bean = new RDanfeProdutosBean();
                    // These rows are flagged linhaInfAdic, not linhaContinuacao, and never
                    // linhaComum.
                    bean.setLinhaInfAdic(true);
                    
                    bean.setLinhaComum(false);
                    bean.setDescricao(linhasInf.get(i));
                    
                    bean.setParentBean(danfeBean);

                    adicionar(lista, bean, anterior);
                    anterior = bean;
                }
            }
        }
        
        // The final row closes the last run, so it is marked too. With no products the list is
        // empty and nothing is marked.
        if (anterior != null) {
            anterior.setLimitrofe(true);
        }
        
        return lista;
    }

    /**
     * Appends bean and, when isMesmoTipo says it differs from the previous row, flags that
     * previous row as limitrofe. Each run of rows of one kind therefore ends on a flagged row; the
     * list's last row is flagged by the caller.
     */
    private static void adicionar(List<RDanfeProdutosBean> lista, RDanfeProdutosBean bean, RDanfeProdutosBean anterior) {
        if (anterior != null && !bean.isMesmoTipo(anterior)) {
            //se nao for do mesmo tipo, seta no anterior
            anterior.setLimitrofe(true);
        }
        lista.add(bean);
    }

}
