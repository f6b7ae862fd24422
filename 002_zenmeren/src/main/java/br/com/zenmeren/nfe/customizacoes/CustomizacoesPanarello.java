package br.com.zenmeren.nfe.customizacoes;

import br.com.zenmeren.nfe.danfe.Medicamentos;
import br.com.zenmeren.nfe.danfe.RDanfeProdutosBean;
import br.com.zenmeren.util.Arquivo;
import br.inf.portalfiscal.nfe.TNFe;

import java.io.File;
import java.util.List;

public class CustomizacoesPanarello {
    private static String fImagemTopoProdRetrato;
    private static String fImagemCabecalho;
    private static String fImagemCentral;
    private static String fRodape;
    private static String fTopoProd;

    static {
        try {
            File dir = new File("imgdanfe");
            fImagemTopoProdRetrato = Arquivo.salvarCaminhoRelativoTmp("/resources/labels_produtos_retrato_normatizado.jpg",
                    dir).getAbsolutePath();
            fImagemCabecalho = Arquivo.salvarCaminhoRelativoTmp("/resources/cabecalho_1.jpg", dir).getAbsolutePath();
            fImagemCentral = Arquivo.salvarCaminhoRelativoTmp("/resources/cabecalho_2.2.jpg", dir).getAbsolutePath();
            fRodape = Arquivo.salvarCaminhoRelativoTmp("/resources/rodape.jpg", dir).getAbsolutePath();
            fTopoProd = Arquivo.salvarCaminhoRelativoTmp("/resources/produtos_topo.jpg", dir).getAbsolutePath();
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Enum utilizado para a identificação do tipo de informação prevista, dentre as quais é possível ler o codigo
     * do TIPO_INFO e depois chamar os métodos getValue() e getValueString() para receber o valor
     * equivalente em inteiro ou string, respectivamente.
     */
    public enum TIPO_INFO {
       
        
        /**
         * These numbers select the switch cases in encontraDuplicacoes, so renumbering changes
         * which branch runs.
         */
        LISTA(1, "Lista"), ML(2, "ML"), PDESC(3, "PDESC"), PRAZO(4, "PRAZO");
        private final int value;
        private final String texto;

        private TIPO_INFO(int value, String texto) {
            this.value = value;
            this.texto = texto;
        }

        /**
         * String que representa o tipo de informação do CFOP
         */
        public String getTexto() {
            return texto;
        }

        /**
         * String que representa o tipo de informação do CFOP
         */
        @Override
        public String toString() {
            return getTexto();
        }

        /**
         * Inteiro que representa o tipo de informação do CFOP
         */
        public int getValue() {
            return value;
        }

        /**
         * String em representação para o inteiro do CFOP
         */
        public String getValueString() {
            return Integer.toString(getValue());
        }
    }

    public static String getFImagemCabecalho() {
        return fImagemCabecalho;
    }

    public static String getFImagemCentral() {
        return fImagemCentral;
    }

    public static String getFRodape() {
        return fRodape;
    }

    public static String getFImagemTopoProd() {
        return fTopoProd;
    }

    public static String getFImagemTopoProdRetrato() {
        return fImagemTopoProdRetrato;
    }
    
    public static String getNlote(List<Medicamentos> med) {
        return CustomizacoesUtils.getNlote(med);
    }

    public static String getDval(List<Medicamentos> med) {
        return CustomizacoesUtils.getDval(med);
    }
    
    public static Double getVpmc(List<Medicamentos> med) {
    	return CustomizacoesUtils.getVpmc(med);
    }

    /**
     * All four types currently behave the same. For a row other than the last, the product code is
     * returned when its CFOP equals the next row's CFOP (ignoring case), and "" otherwise. The
     * last row returns its own CFOP. For example, with CFOPs 5102, 5102, 6102, the results are
     * code0, "" and 6102. CFOPs must be non-null and index must be within the list.
     */
    public static String encontraDuplicacoes(List<RDanfeProdutosBean> produtos, int index, TIPO_INFO info) {
        // Se o seu lugar na lista não for o último, compara o CFOP com o do próximo
        int tipo = info.getValue();
       
        /* Caso contrário, basta repetir a informação que ele está no último lugar da lista */

        if(index < produtos.size() - 1) {
            switch(tipo) {
              
            case 1: {
                if(produtos.get(index).getCfop().compareToIgnoreCase(produtos.get(index + 1).getCfop()) == 0) {
                    return produtos.get(index).getCodigo();
                }
                return "";
            }
            case 2: {
                  
                  if(produtos.get(index).getCfop().compareToIgnoreCase(produtos.get(index + 1).getCfop()) == 0) {
                      return produtos.get(index).getCodigo();
                  }
                  return "";
            }
            case 3: {
                 
                  if(produtos.get(index).getCfop().compareToIgnoreCase(produtos.get(index + 1).getCfop()) == 0) {
                      return produtos.get(index).getCodigo();
                  }
                  return "";
            }
            case 4: {
                
                 if(produtos.get(index).getCfop().compareToIgnoreCase(produtos.get(index + 1).getCfop()) == 0) {
                       return produtos.get(index).getCodigo();
                   }
                 return "";
            }
            default:
                break;
            }
        } else {
            switch(tipo) {
            case 1: {
                return produtos.get(index).getCfop();
            }
            case 2: {
                return produtos.get(index).getCfop();
            }
            case 3: {
                return produtos.get(index).getCfop();
          }
            case 4:{
                return produtos.get(index).getCfop();
          }
            default:break;
            }
        }
        return "";
    }

    /**
     * The value goes through the ModFrete enum and back, so it relies on the enum's text form
     * being numeric.
     */
    public static int getModFrete(int modFrete) {
        TNFe.InfNFe.Transp.ModFrete.Enum emod = TNFe.InfNFe.Transp.ModFrete.Enum.forInt(modFrete);
        int aux = Integer.parseInt(emod.toString());
        return aux;
    }
}
